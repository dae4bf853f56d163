/*
 * Callback that receives a new absolute position, as a long, to seek to.
 */
package storage;

public interface PositionListener{
    void seekTo(long position);
}
