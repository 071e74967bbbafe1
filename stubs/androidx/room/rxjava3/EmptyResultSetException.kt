// Stand-in for Room's androidx.room.rxjava3.EmptyResultSetException (room-rxjava3 is not served): the error of a query that found no row.
package androidx.room.rxjava3

class EmptyResultSetException(message: String) : RuntimeException(message)
