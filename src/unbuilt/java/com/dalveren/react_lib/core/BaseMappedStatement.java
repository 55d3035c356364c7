/*
 * Base for a prepared SQL statement bound to one table, keeping the SQL text and the ordered
 * fields whose values fill its ? placeholders. The static helpers append quoted names to a
 * StringBuilder and, when given a list, record each column field in the order its placeholder
 * appears. getArgValues later uses that same order to pull values out of an object.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.logger.LoggerFactory;

import java.sql.SQLException;
import java.util.List;

/**
 * 注意的事：ID是数据库主键的值,也就是一般表字段与属性的映射中的 ID
 */
public abstract class BaseMappedStatement<T, ID> {
    public static com.j256.ormlite.logger.b LOGGER = LoggerFactory.ˋ(BaseMappedStatement.class);//日志
    public final TableInfo<T, ID> tableInfo;//表配置信息
    public final Class<T> dataClass;
    public final FieldDef idField;
    public final String statement;//编译的sql语句
    public final FieldDef[] argFields;//sql需要的参数

    public BaseMappedStatement(final TableInfo<T, ID> tableInfo,
                                  final String statement, final FieldDef[] argFieldTypes) {
        this.tableInfo = tableInfo;
        dataClass = tableInfo.getDataClass();//返回表的类名
        idField = tableInfo.getIdField();//返回表主键的字段定义
        this.statement = statement;//sql语句
        this.argFields = argFieldTypes;//sql语句的字段定义
    }

    //添加列名到sql语句
    public static void appendColumnArg(final SqlDialect d, final StringBuilder dest,
                                       final FieldDef fieldDef, final List<FieldDef> argList) {
        // The field is added to argList only when a list is given, so callers that build text
        // without parameters can pass null. A trailing space separates the name from what follows.
        d.appendQuoted(dest, fieldDef.getColumnName());
        if (argList != null) {
            argList.add(fieldDef);//添加字段数据到列表
        }
        dest.append(' ');
    }

    public static void appendPrefixedName(final SqlDialect d, final StringBuilder dest,
                                          final String prefix, final String name) {
        if (prefix != null) {
            dest.append(prefix);
        }

        d.appendQuoted(dest, name);
        dest.append(' ');
    }

    //添加 "WHERE 主键列名 = ?" 到sql语句中
    public static void appendWhereIdClause(final SqlDialect d, final FieldDef idField,
                                           final StringBuilder dest, final List<FieldDef> argList) {
        // Builds WHERE, the dialect-quoted id column, a space and = ?, so one placeholder is added
        // and the id field joins argList at that position.
        dest.append("WHERE ");
        appendColumnArg(d, dest, idField, argList);
        dest.append("= ?");
    }

    @Override
    public String toString() {
        return "MappedStatement: " + statement;
    }

    public Object[] getArgValues(Object obj) throws SQLException
    {
        Object[] values = new Object[argFields.length];
        for (int i = 0; i < values.length; i++) {
            FieldDef fieldDef = argFields[i];
            // Foreign fields contribute the referenced object's id rather than the object itself,
            // and any null value is replaced by the field's default. Index i always matches
            // argFields[i].
            if (fieldDef.isForeignRef()) {
                values[i] = fieldDef.extractForeignIdValue(obj);
            } else {
                values[i] = fieldDef.extractValue(obj);
            }
            if (values[i] == null)
            {
                values[i] = fieldDef.getDefaultValue();//取默认值
            }
        }
        return values;
    }

    public Object getIdFieldValue(ID id) throws SQLException {
        return idField.extractIdValue(id);
    }
}
