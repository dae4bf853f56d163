/*
 * Declares bindItems, which takes an ItemsController, and a getter that returns one.
 */
package app.binding.handler;

public interface  ItemsBinder  {

    abstract void bindItems(app.binding.handler.ItemsController controller);

    abstract app.binding.handler.ItemsController getController(); 
}
