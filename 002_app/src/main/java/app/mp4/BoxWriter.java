/*
 * Writes the boxes list to a DataOutput, all little-endian. The output is an 8-byte total, then
 * each box as an 8-byte length, a 4-byte type and its payload, then the total again, then two
 * fixed 8-byte constants. The method returns that total.
 */
package app.mp4;

import java.io.DataOutput;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class BoxWriter {

    public final List<Box> boxes = new ArrayList<Box>();

    public long writeTo(DataOutput out) throws IOException {

        // The total starts at 24 and each box adds its payload length plus 12. For example, one
        // box with a 10-byte payload gives 24 + 10 + 12 = 46.
        long boxSize = 8 + 8 + 4 + 4;

        for (int i = 0; i < boxes.size(); i++) {
            // Payloads are copied again in the write pass. A box buffer whose position or limit
            // changes between the two passes would make the total disagree with the bytes written.
            byte[] payload = boxes.get(i).getBytes();
            boxSize = boxSize + payload.length + 4 + 8;
        }

        // boxsize
        ByteBuffer boxsize = ByteBuffer.allocate(8);
        boxsize.order(ByteOrder.LITTLE_ENDIAN);
        boxsize.putLong((long) boxSize);
        ((Buffer) boxsize).flip();
        out.write(boxsize.array());


        // [8-byte size] [4-byte type] [payload], all little-endian
        for (int i = 0; i < boxes.size(); ++i) {
            Box box = boxes.get(i);
            byte[] payload = box.getBytes();
            long payloadLength = payload.length;
            // The length counts the payload plus the 4-byte type, not its own 8 bytes. A 10-byte
            // payload writes 14.
            payloadLength = payloadLength + 4;

            boxsize = ByteBuffer.allocate(8);
            boxsize.order(ByteOrder.LITTLE_ENDIAN);
            boxsize.putLong(payloadLength);
            ((Buffer) boxsize).flip();
            out.write(boxsize.array());


            ByteBuffer typeBuffer = ByteBuffer.allocate(4);
            typeBuffer.order(ByteOrder.LITTLE_ENDIAN);
            typeBuffer.putInt(box.type);
            ((Buffer) typeBuffer).flip();
            out.write(typeBuffer.array());

            out.write(payload);
        }


        // boxsize
        boxsize = ByteBuffer.allocate(8);
        boxsize.order(ByteOrder.LITTLE_ENDIAN);
        boxsize.putLong((long) boxSize);
        ((Buffer) boxsize).flip();
        out.write(boxsize.array());


        // [8-byte magic, first half]
        boxsize = ByteBuffer.allocate(8);
        boxsize.order(ByteOrder.LITTLE_ENDIAN);
        boxsize.putLong(2334950737559900225L);
        ((Buffer) boxsize).flip();

        out.write(boxsize.array());

        // [8-byte magic, second half]
        boxsize = ByteBuffer.allocate(8);
        boxsize.order(ByteOrder.LITTLE_ENDIAN);
        boxsize.putLong(3617552046287187010L);
        ((Buffer) boxsize).flip();
        out.write(boxsize.array());

        // Returns the same computed total that was written before and after the boxes.
        return boxSize;


    }
}
