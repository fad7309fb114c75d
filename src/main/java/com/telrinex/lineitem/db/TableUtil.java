package com.telrinex.lineitem.db;

import com.telrinex.lineitem.constant.Delimiter;
import com.telrinex.lineitem.util.Splitter;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

/**
 * 
 * This class is responsible for carrying all the table based functionalities
 * 
 */
public enum TableUtil {
    /**
     * No enum constants; this type only groups static table helpers.
     */
    ;

    /**
     * Separator of schema name and table name.
     */
    public static final String SCHEMA_TABLE_NAME_SEPARATOR = ".";

    /**
     * This method is responsible for preparing the list of table columns from table name.
     * 
     * @param tableName {@link String}
     * @param dataSource {@link DataSource}
     * @return {@link List}
     * @throws SQLException {@link SQLException}
     */
    public static List<String> getTableColumnsList(String tableName, DataSource dataSource) throws SQLException {
        List<String> listOfColumns = new ArrayList<String>();
        // A name such as "sales.PO" gives schema "sales" and table "PO". If the split does not
        // give exactly two parts, the whole name is used as the table and the schema stays null.
        List<String> tableAndSchema = Splitter.split(tableName, SCHEMA_TABLE_NAME_SEPARATOR);
        String schemaName = null;
        String updatedTableName = tableName;
        if (null != tableAndSchema && tableAndSchema.size() == 2) {
            schemaName = tableAndSchema.get(0);
            updatedTableName = tableAndSchema.get(1);
        }
        // A null catalog, and a null schema when none was given, do not narrow the search. A null
        // column pattern matches every column.
        DatabaseMetaData metaData = ConnectionManager.getDataBaseMetaData(dataSource);
        try (Connection connection = metaData.getConnection();
                ResultSet resultSet = metaData.getColumns(null, schemaName, updatedTableName, null)) {
            while (resultSet.next()) {
                // Column 4 of DatabaseMetaData.getColumns is COLUMN_NAME.
                listOfColumns.add(resultSet.getString(4));
            }
        }
        return listOfColumns;
    }

    /**
     * This method is responsible for preparing the comma separated table columns from table name.
     * 
     * @param tableName {@link String}
     * @param dataSource {@link DataSource}
     * @return {@link String}
     * @throws SQLException {@link SQLException}
     */
    public static String getTableColumnsStr(String tableName, DataSource dataSource) throws SQLException {
        // The columns of getTableColumnsList joined by commas, so columns A and B give "A,B". With no
        // columns the result is an empty string.
        return String.join(String.valueOf(Delimiter.ELEMENT.getDelimiter()), getTableColumnsList(tableName, dataSource));
    }
}
