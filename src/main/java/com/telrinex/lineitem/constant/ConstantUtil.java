package com.telrinex.lineitem.constant;

import java.io.File;

/**
 * This enum is container of constants' values.
 */
public enum ConstantUtil {

    /**
     * With no enum constants this type has no instances and serves only as a holder for the static
     * values below.
     */
    ;

    /**
     * Constant value for Batch object.
     * 
     */
    public static final String BATCH_OBJ = "BatchObject";

    /**
     * Constant variable for PO List object key in context.
     * 
     */
    public static final String PO_LIST = "POList";

    /**
     * Constant variable for base metadata object key in context.
     * 
     */
    public static final String BASE_META_DATA = "BaseMetaData";

    /**
     * Constant variable for JNDI name
     */

    public static final String JNDI_LOOKUP = "DATASOURCE_NAME";

    /**
     * Constant variable for insitu jndi look up pattern
     */

    public static final String ENV_LOOKUP = "java:comp/env";

    /**
     * Constant variable for encoding type.
     * 
     */
    public static final String ENC_TYPE = "UTF8";

    /**
     * Constant variable for document level top fields labels.
     * 
     */
    public static final String DOCUMENT_LVL_FLDS_TOP = "DLF_TO_DISPLAY_TOP";

    /**
     * Constant variable for document level bottom fields labels.
     * 
     */
    public static final String DOCUMENT_LVL_FLDS_BOTTOM = "DLF_TO_DISPLAY_BOTTTOM";

    /**
     * Constant variable for document level comment field label.
     * 
     */
    public static final String DOCUMENT_LVL_COMMENT_FLD = "DLF_COMMENT";

    /**
     * Constant variable for tolerance factor.
     */
    public static final String TOLERANCE_FACTOR = "TOLERANCE";

    /**
     * Constant variable for document level top field label for match algo.
     * 
     */
    public static final String MATCHING_ALGO = "Matching_Algo";

    /**
     * Constant variable for PO table.
     * 
     */
    public static final String PO_TABLE = "PO_TABLE";

    /**
     * Constant variable for document level top field labels for Mapping Algo.
     * 
     */
    public static final String MATCHING_ALGO_FIELDS = "MATCHING_ALGO_MAPPING";

    /**
     * Constant variable for document level top field labels for Mapping Configuration.
     * 
     */
    public static final String MAPPING_CONFIG_FIELDS = "MAPPING_CONFIG";

    /**
     * Constant variable for PO columns to be displayed.
     * 
     */
    public static final String PO_COLUMNS_TO_DISP = "PO_COLUMNS_TO_DISPLAY";

    /**
     * Constant variable for PO columns filter.
     * 
     */
    public static final String PO_COLUMNS_FILTER = "PO_COLUMNS_FILTER";

    /**
     * Constant variable for PO Quantity field.
     * 
     */
    public static final String PO_QUAN = "PO_QUANTITY";

    /**
     * Constant variable for PO price field.
     * 
     */
    public static final String PO_PRICE = "PO_PRICE";

    /**
     * Constant variable for PO poline field.
     * 
     */
    public static final String PO_POLINE_FIELD = "PO_POLINE";

    /**
     * Constant variable for filterable po columns
     */
    public static final String FILTERABLE_PO_COLUMNS = "FILTERABLE_PO_COLUMNS";

    /**
     * Constant variable for Invoice columns to be displayed.
     * 
     */
    public static final String INVOICE_COLUMNS_TO_DISP = "INVOICE_COLUMNS_TO_DISPLAY";

    /**
     * Constant variable for Invoice description.
     * 
     */
    public static final String INVOICE_DESC = "INVOICE_DESC";

    /**
     * Constant variable for Invoice quantity.
     * 
     */
    public static final String INVOICE_QUAN = "INVOICE_QUANTITY";

    /**
     * Constant variable for Invoice price.
     * 
     */
    public static final String INVOICE_PRICE = "INVOICE_PRICE";

    /**
     * Constant variable for Invoice POLine column
     * 
     */
    public static final String INVOICE_POLINE = "INVOICE_POLINE";

    /**
     * Constant variable for matching algo search in description.
     * 
     */
    public static final String MATCHING_ALGO_SEARCH_IN_DESC = "SEARCH_IN_DESC";

    /**
     * Common prefix of the document level field keys, e.g. "DLF_COMMENT" and "DLF_TO_DISPLAY_TOP"
     * both begin with it.
     */
    public static final String PREFIX_DLF_FIELDS = "DLF_";

    /**
     * Constant value for an empty value
     */
    public static final String EMPTY_VALUE = "";

    /**
     * Constant value to be appended for property file path.
     * 
     */
    public static final String PROPERTY_FILE_PATH_EX = "META-INF" + File.separator;

    /**
     * Starts with the platform separator so it can be appended straight to a directory path; on
     * Unix-like systems this gives "/Default.properties".
     */
    public static final String DEFAULT_PROPERTY_FILE_PATH_EX = File.separator + "Default.properties";

    /**
     * Constant value to be used for properties file extension
     */
    public static final String PROPERTIES_EXT = ".properties";

    /**
     * Variable holding the platform file separator.
     */
    public static final String FORWARD_SLASH = File.separator;

    /**
     * Variable holding the platform file separator.
     */
    public static final String BACKWARD_SLASH = File.separator;

    /**
     * Constant value to be used for document level fields label of LineItemsMatched,
     */
    public static final String DOCUMENT_LVL_LIM_FIELD = "Line Items Matched";

    /**
     * Zero, kept as a string like the tolerance held in LIMMetadataDTO.
     */
    public static final String DEFAULT_TOLERANCE = "0";

    /**
     * Same character as DEFAULT_FRACTION_SEPARATOR and Delimiter.DOT; the three are separate
     * constants, so changing one does not change the others.
     */
    public static final char CURRENCY_VALID_CHARACTER = '.';

    /**
     * Alias of MATCHING_ALGO_SEARCH_IN_DESC, so both resolve to "SEARCH_IN_DESC" and change
     * together.
     */
    public static final String CONTAINS_IDENTIFIER = MATCHING_ALGO_SEARCH_IN_DESC;

    public static final String DOUBLE_IDENTIFIER = "DOUBLE";

    /**
     * A char, matching the char fraction separator held in MatchingAlgoMetaDataDTO.
     */
    public static final char DEFAULT_FRACTION_SEPARATOR = '.';

    /**
     * For a value such as "A:1,B:2", this separator divides it into the entries "A:1" and "B:2".
     */
    public static final String PRIORITY_SEPARATOR = ",";

    /**
     * Divides the parts within one priority entry, e.g. "A:1" into "A" and "1".
     */
    public static final String PRIORITY_COLUMN_SEPARATOR = ":";
}
