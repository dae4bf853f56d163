/*
 * Single-method callback interface; implementers define what onTrigger does.
 */
package analytics.upload;

public interface Trigger {

    void onTrigger();

}
