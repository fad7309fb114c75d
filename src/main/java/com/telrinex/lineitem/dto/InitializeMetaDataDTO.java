/*
 * Carries the state of one initialization: a document, a batch class ID, the name of a table to
 * display, and LIM metadata for each loaded data table, keyed by DataTable. addDataTable fills the
 * map and creates it on first use. getMetadataToUse looks metadata up by table name, and
 * clearOldData keeps only the named table. Both of these read the map without a null check, so a
 * map must exist before they are called.
 */
package com.telrinex.lineitem.dto;

import com.telrinex.dcma.batch.schema.DataTable;
import com.telrinex.dcma.batch.schema.Document;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class InitializeMetaDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Document document;

    private String batchClassID;

    private String tableNameToDisplay;

    /**
     * Keyed by DataTable but searched by table name; stays null until addDataTable or the setter
     * supplies a map.
     */
    private Map<DataTable, LIMMetadataDTO> loadedDataTablesMap;

    /**
     * @return the document
     */
    public Document getDocument() {
        return document;
    }

    /**
     * @param document the document to set
     */
    public void setDocument(Document document) {
        this.document = document;
    }

    /**
     * @return the batchClassID
     */
    public String getBatchClassID() {
        return batchClassID;
    }

    /**
     * @param batchClassID the batchClassID to set
     */
    public void setBatchClassID(String batchClassID) {
        this.batchClassID = batchClassID;
    }

    /**
     * @return the loadedDataTablesMap
     */
    public Map<DataTable, LIMMetadataDTO> getLoadedDataTablesMap() {
        return loadedDataTablesMap;
    }

    /**
     * @param loadedDataTablesMap the loadedDataTablesMap to set
     */
    public void setLoadedDataTablesMap(Map<DataTable, LIMMetadataDTO> loadedDataTablesMap) {
        this.loadedDataTablesMap = loadedDataTablesMap;
    }

    /**
     * @return the tableNameToDisplay
     */
    public String getTableNameToDisplay() {
        return tableNameToDisplay;
    }

    /**
     * @param tableNameToDisplay the tableNameToDisplay to set
     */
    public void setTableNameToDisplay(String tableNameToDisplay) {
        this.tableNameToDisplay = tableNameToDisplay;
    }

    /**
     * Creates a HashMap on the first call, so callers need not set a map first; adding under a key
     * the map already holds replaces that key's earlier metadata.
     */
    public void addDataTable(DataTable table, LIMMetadataDTO limMetaData) {
        if (null == loadedDataTablesMap) {
            loadedDataTablesMap = new HashMap<DataTable, LIMMetadataDTO>();
        }
        loadedDataTablesMap.put(table, limMetaData);
    }

    /**
     * Scans every entry and returns the value of the first table whose name equals dataTableName,
     * or null if none matches. If several tables share a name, HashMap iteration order decides
     * which wins. Each key's getName() is dereferenced, so it must not be null.
     */
    public LIMMetadataDTO getMetadataToUse(String dataTableName) {
        LIMMetadataDTO metaData = null;
        Set<Map.Entry<DataTable, LIMMetadataDTO>> entrySet = loadedDataTablesMap.entrySet();
        for (Map.Entry<DataTable, LIMMetadataDTO> entry : entrySet) {
            if (null == entry) {
                continue;
            }
            DataTable dataTable = entry.getKey();
            if (dataTable.getName().equals(dataTableName)) {
                metaData = entry.getValue();
                break;
            }
        }
        return metaData;
    }

    /**
     * Removes every loaded data table except the one with the given name.
     * 
     * @param tableName {@link String}
     */
    public void clearOldData(String tableName) {
        // Removes through the iterator so the loop avoids ConcurrentModificationException. For
        // example, tables A, B and C with tableName B leave only B, and a name that matches none
        // empties the map.
        Set<Map.Entry<DataTable, LIMMetadataDTO>> entrySet = loadedDataTablesMap.entrySet();
        for (Iterator<Map.Entry<DataTable, LIMMetadataDTO>> iterator = entrySet.iterator(); iterator.hasNext();) {
            Map.Entry<DataTable, LIMMetadataDTO> entry = iterator.next();
            if (null == entry) {
                continue;
            }
            DataTable dataTable = entry.getKey();
            if (!dataTable.getName().equals(tableName)) {
                iterator.remove();
            }
        }
    }
}
