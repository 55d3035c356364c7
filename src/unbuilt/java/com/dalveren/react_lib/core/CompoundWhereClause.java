/*
 * Joins WHERE clauses with one operator into a parenthesized SQL fragment: first, then second if
 * set, then rest from restStart. Each later clause is written with the operator and a space before
 * it, and the same dialect, alias and affected-field list go to every child, so all children add
 * to one builder and list.
 */
package com.dalveren.react_lib.core;

import java.sql.SQLException;
import java.util.List;

public class CompoundWhereClause implements WhereClause, SecondSettable {

    public static final String andOperator = "AND";
    public static final String orOperator = "OR";

    public final WhereClause first;
    public WhereClause second;
    public final WhereClause [] rest;
    public final int restStart;
    public final String operator;

    public CompoundWhereClause(WhereClause first, String operator) {
        this.first = first;
        second = null;
        rest = null;
        restStart = 0;
        this.operator = operator;
    }

    @Override
    public void appendTo(SqlDialect sqlDialect, String refTableAlias,
                         StringBuilder builder, List<DbFieldAccessor> affectedFields) throws SQLException {
        // For clauses a, b, c with AND this writes "(" a "AND " b "AND " c ") "; no space is put
        // before the operator, so it relies on the previous clause ending with one, as this
        // class's own ") " does.
        builder.append('(');
        first.appendTo(sqlDialect, refTableAlias, builder, affectedFields);
        if (second != null) {
            builder.append(operator);
            builder.append(' ');
            second.appendTo(sqlDialect, refTableAlias, builder, affectedFields);
        }
        if (rest != null) {
            for (int i = restStart;i < rest.length;++i) {
                builder.append(operator);
                builder.append(' ');
                rest[i].appendTo(sqlDialect, refTableAlias, builder, affectedFields);
            }
        }
        builder.append(") ");
    }

    /**
     * rest is read from index 0, so every element comes after second.
     */
    public CompoundWhereClause(WhereClause first, WhereClause second, WhereClause [] rest, String operator) {
        this.first = first;
        this.second = second;
        this.rest = rest;
        restStart = 0;
        this.operator = operator;
    }

    /**
     * args must have at least one element; with two or more, rest is the whole array and restStart
     * 2 skips the two already used, while with one, restStart 1 leaves the loop empty.
     */
    public CompoundWhereClause(WhereClause [] args, String operator) {
        this.first = args[0];
        if (args.length < 2) {
            this.second = null;
            restStart = args.length;
        } else {
            this.second = args[1];
            restStart = 2;
        }
        this.rest = args;
        this.operator = operator;
    }

    @Override
    public void setSecond(WhereClause w) {
        this.second = w;
    }

}
