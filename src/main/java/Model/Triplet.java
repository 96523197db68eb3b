/*
 * Holds three values and compares all three for equality, orders by the left one, and writes a
 * pipe-separated text that deserialize reads back as a Float, String, String triplet.
 */
package Model;

public class Triplet<L,C,R> implements Comparable<Triplet>  
{
  private L left;
  private C center;
  private R right;

  public Triplet(L left, C center,R right) 
  {
    this.left = left;
    this.center=center;
    this.right = right;
  }

  public L getLeft() { return left; }
  public C getCenter() { return center; }
  public R getRight() { return right; }

  /**
   * Center is left out, which still gives equal triplets equal hashes; a null left or right
   * throws.
   */
  @Override
  public int hashCode() { return left.hashCode() ^ right.hashCode(); }

  @Override
  public boolean equals(Object o) 
  {
    if (o == null) 
    	return false;
    if (!(o instanceof Triplet)) 
    	return false;
    
    @SuppressWarnings("rawtypes")
	Triplet pairo = (Triplet) o;
    
    if(this.left.equals(pairo.getLeft()) && this.right.equals(pairo.getRight()) &&  this.center.equals(pairo.getCenter()))
    	return true;
    else
    	return false;
  }
  
  public String serialize()
  {
	  return (left+"|"+center+"|"+right);
  }
  
  public static Triplet<Float,String,String> deserialize(String s)
  {
	  // Example: 1.5|a|b gives 1.5, a and b, and the right part keeps any further pipes. Text that
	  // starts with a pipe or has fewer than two pipes returns null.
	  int p1= s.indexOf("|");
	  int p2= s.indexOf("|",p1+1);
	  
	  if(p1>0 && p2>0)
	  {
		  Float l=Float.parseFloat(s.substring(0, p1));
		  String c=s.substring(p1+1,p2);
		  String r=s.substring(p2+1,s.length());
		  
		  return new Triplet<Float,String,String>(l,c,r);
	  }
	  else
		  return null;
  }


@Override
public int compareTo(@SuppressWarnings("rawtypes") Triplet o) 
{
	/**
	 * Ordering is by the left element only
	 */
	
	Object l =o.getLeft();
	// Left must be Comparable, otherwise this cast throws ClassCastException.
	return ((Comparable)this.left).compareTo(l);
}
  
}
