/*
 * A Gephi preview renderer tied to the edge.weight.enable property. It asks for the edge label
 * builder only when that property is true. It claims no items, draws on no target, exposes no
 * properties and declines a mouse listener.
 */
package ZalroVo;

import org.gephi.graph.api.Node;
import org.gephi.graph.dhns.edge.AbstractEdge;
import org.gephi.preview.api.Item;
import org.gephi.preview.api.PDFTarget;
import org.gephi.preview.api.PreviewModel;
import org.gephi.preview.api.PreviewProperties;
import org.gephi.preview.api.PreviewProperty;
import org.gephi.preview.api.ProcessingTarget;
import org.gephi.preview.api.RenderTarget;
import org.gephi.preview.api.SVGTarget;
import org.gephi.preview.plugin.builders.EdgeLabelBuilder;
import org.gephi.preview.plugin.items.EdgeItem;
import org.gephi.preview.spi.ItemBuilder;
import org.gephi.preview.spi.MouseResponsiveRenderer;
import org.gephi.preview.spi.PreviewMouseListener;
import org.gephi.preview.spi.Renderer;

public class EdgeClickedRenderer implements Renderer, MouseResponsiveRenderer{
	public static final String ENABLE_EDGE_WEIGHT = "edge.weight.enable";

    @Override
    public String getDisplayName() {
        return "Some name";
    }

    @Override
    public void preProcess(PreviewModel previewModel) {
    }

    @Override
    public void render(Item item, RenderTarget target, PreviewProperties properties) {
    	// The cast requires a LabelItem; any other item throws ClassCastException here.
    	LabelItem agent = (LabelItem) item;
    	Node node = agent.node;

        // Nothing is drawn yet for any target type
        if (target instanceof ProcessingTarget) {
            ProcessingTarget processingTarget = (ProcessingTarget) target;
            processingTarget.getGraphics();
        } else if (target instanceof PDFTarget) {
        } else if (target instanceof SVGTarget) {
        }
           
    }

    @Override
    public PreviewProperty[] getProperties() {
    	PreviewProperty[] props = new PreviewProperty[0];
    
    	return props;
    }

    @Override
    public boolean isRendererForitem(Item item, PreviewProperties properties) {
    	
    	if(item instanceof EdgeItem){
    		// Both the edge attribute and the preview property are read, but the method returns
    		// false whatever they hold.
    		AbstractEdge edge = (AbstractEdge)item.getSource();
    		final Boolean enabled = (Boolean) edge.getAttributes().getValue(ENABLE_EDGE_WEIGHT);
    		boolean enabled2 =properties.getBooleanValue(ENABLE_EDGE_WEIGHT);
    	
    		return false;
    	}else{
    		return false;
    	}
    }

    @Override
    public boolean needsItemBuilder(ItemBuilder itemBuilder, PreviewProperties properties) {
    	// The edge label builder is requested only while the preview property edge.weight.enable
    	// is true; every other builder is declined.
    	if(itemBuilder instanceof EdgeLabelBuilder){
    		if (properties.getBooleanValue(ENABLE_EDGE_WEIGHT) == true){
    			return true;
    		}else{
    			return false;
    		}
    	}else{
    		return false;
    	}
    }

	@Override
	public boolean needsPreviewMouseListener(PreviewMouseListener previewMouseListener) {
		// The renderer never registers for mouse events.
		return false;
	}
}
