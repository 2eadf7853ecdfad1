// Stand-in for the support library's DefaultItemAnimator (recyclerview-v7, not on Maven Central): a
// plain item animator; the RecyclerView replacement shows item changes at once.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
