/*
 * A Queue that redeclares poll without adding any other member.
 */
package queue;

public interface  DrainableQueue<T>  extends Queue<T> {

    @Override
    abstract T poll(); 
}
