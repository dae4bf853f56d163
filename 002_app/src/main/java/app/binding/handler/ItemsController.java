/*
 * Lets callers report inserts, removals and moves by position, toggle refreshing, and read the
 * items list.
 */
package app.binding.handler;

public interface  ItemsController  {

    abstract void insertItem(int position);

    abstract void removeItem(int position);

    abstract void moveItem(int fromPosition, int toPosition);

    abstract void setRefreshing(boolean refreshing);

    abstract java.util.List<Object> getItems(); 
}
