package net.evvotec.sipdata.utils.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.evvotec.sipdata.utils.TextUtil;

/**
 * Gathers the table(s), the where clauses with their arguments and the column mapping of one
 * provider call.
 */
public class SelectionBuilder {

    /** The FROM part: one table, or the tables given to {@link #tables}, comma-joined. */
    public String table;
    /** The tables given to {@link #tables}, or null. */
    public String[] tableNames;
    /** Column name to the expression it stands for (see {@link #mapToTable} and {@link #map}). */
    public HashMap<String, String> projectionMap = new HashMap<>();
    /** When set, its "?" is replaced by the gathered selection in {@link #getSelection}. */
    public String selectionTemplate;

    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();

    /** Adds a clause, joined to the others with AND, and its arguments. An empty clause is skipped. */
    public SelectionBuilder where(String selection, String... args) {
        if (TextUtil.isEmpty(selection))
            return this;
        if (this.selection.length() > 0)
            this.selection.append(" AND ");
        this.selection.append('(').append(selection).append(')');
        if (args != null) {
            for (String arg : args)
                selectionArgs.add(arg);
        }
        return this;
    }

    public SelectionBuilder tables(String... names) {
        tableNames = names;
        table = String.join(", ", names);
        return this;
    }

    /** The column is read from the given table (or alias). */
    public SelectionBuilder mapToTable(String column, String table) {
        projectionMap.put(column, table + "." + column);
        return this;
    }

    /** The column is given by the expression, under the column's name. */
    public SelectionBuilder map(String column, String expression) {
        projectionMap.put(column, expression + " AS " + column);
        return this;
    }

    /** The clauses, or null when there are none; put into the template when there is one. */
    public String getSelection() {
        String where = selection.length() > 0 ? selection.toString() : null;
        if (selectionTemplate != null)
            return selectionTemplate.replace("?", where != null ? where : "1");
        return where;
    }

    public String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[0]);
    }
}
