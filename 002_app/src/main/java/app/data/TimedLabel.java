/*
 * Holds a label and a time in milliseconds; the constructor stores only label and timeMillis.
 */
package app.data;

public class TimedLabel {
    public String label;
    public long timeMillis;

    public TimedLabel(int index, String label, long startMillis, long timeMillis) {
        this.label = label;
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public String getLabel() {
        return label;
    }
}
