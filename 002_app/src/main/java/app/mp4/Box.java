/*
 * Pairs an int type with a payload held in a ByteBuffer, which the constructor requires to be
 * little-endian. getBytes copies out the bytes between the buffer's position and limit.
 */
package app.mp4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class Box {

    // written as [8-byte size] [4-byte type] [payload]
    public final int type;
    public final ByteBuffer data;

    public Box(int type, ByteBuffer data) {
        this.type = type;

        if (data.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
        this.data = data;


    }


    public byte[] getBytes() {

        byte[] array = data.array();
        int arrayOffset = data.arrayOffset();

        // position and limit are relative to the buffer, not to the backing array, so arrayOffset
        // is added to both. For example, offset 10, position 2 and limit 6 copy array[12..16),
        // which is 4 bytes.
        return Arrays.copyOfRange(array, data.position() + arrayOffset, data.limit() + arrayOffset);
    }


}
