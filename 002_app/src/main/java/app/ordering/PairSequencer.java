/*
 * Declares start and end characters, a count, moves between positions and comparison of sequence
 * items.
 */
package app.ordering;

import positions.Position;

import sequence.SequenceItem;

public interface PairSequencer {

    char getStartChar();

    char getEndChar();

    int getCount();

    void move(Position from, Position to, int jumpRule);

    int compare(SequenceItem first, SequenceItem second);

}
