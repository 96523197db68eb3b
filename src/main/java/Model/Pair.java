package Model;

/**
 * Two values kept together, as Triplet keeps three: Glycan and Protein pair a protein type with
 * its binding strength reference.
 */
public class Pair<L,R>
{
  private L left;
  private R right;

  /**
   * Both values stay as given, since nothing here changes them.
   */
  public Pair(L left, R right)
  {
    this.left = left;
    this.right = right;
  }

  public L getLeft() { return left; }
  public R getRight() { return right; }
}
