/*
 * Immutable row value. compareTo lets a sorted collection keep the columns of one foreign key
 * together, in sequence order.
 */
package app.schema;

/**
 * One row of PRAGMA foreign_key_list (Room keeps its own row class private). Rows order by id,
 * then by sequence.
 */
public final class ForeignKeyColumn implements Comparable<ForeignKeyColumn> {
    public final String from;
    public final int id;
    public final int sequence;
    public final String to;

    public ForeignKeyColumn(String from, int id, int sequence, String to) {
        this.from = from;
        this.id = id;
        this.sequence = sequence;
        this.to = to;
    }

    @Override
    public int compareTo(ForeignKeyColumn other) {
        // For example, (id 1, seq 0) sorts before (id 1, seq 1), which sorts before (id 2, seq 0).
        // Integer.compare avoids the overflow that subtraction could cause.
        int byId = Integer.compare(id, other.id);
        return byId != 0 ? byId : Integer.compare(sequence, other.sequence);
    }
}
