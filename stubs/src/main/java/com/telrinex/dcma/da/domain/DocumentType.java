/*
 * Stand-in for the document-capture server (not part of this module): a document type with its
 * tables, as the host's configuration declares it.
 */
package com.telrinex.dcma.da.domain;

import java.util.List;

public class DocumentType {

    private final String name;

    private final boolean global;

    private final List<TableInfo> tableInfos;

    public DocumentType(String name, boolean global, List<TableInfo> tableInfos) {
        this.name = name;
        this.global = global;
        this.tableInfos = tableInfos;
    }

    public String getName() {
        return name;
    }

    /**
     * @return true if the type belongs to the global batch class
     */
    public boolean isGlobal() {
        return global;
    }

    /**
     * @return the table of that name, or null if the type has none
     */
    public TableInfo getTableInfoByName(String tableName) {
        return tableInfos.stream().filter(table -> table.getName().equals(tableName)).findFirst().orElse(null);
    }
}
