/*
 * Lists the line-item error cases, each a fixed numeric code paired with a message string.
 * LIMException and LIMFileException accept a constant, use its message string as their exception
 * message and keep the constant so callers can read it back through getLimError. Nothing links the
 * constants beyond declaration order.
 */
package com.telrinex.lineitem.exception;

public enum LIMErrors {

    /**
     * Each constant has a distinct code, but the codes are not consecutive: gaps such as 107, 108
     * and 111 to 113 appear between them, so new entries need a code checked against the whole
     * list.
     */
    COMMENT_DLF_DO_NOT_EXIST(101, "comment_dlf_does_not_exist"),
    PO_LINE_COLUMN_DO_NOT_EXIST_IN_BATCH(102, "po_line_column_do_not_exist_in_batch"),
    PO_LINE_COLUMN_DO_NOT_EXIST_IN_SCHEMA(103, "po_line_column_do_not_exist_in_schema"),
    EX_BATCH_IN_ZIP_SOURCE(104, "exception_batch_in_zip_source"),
    EX_DOC_FLDS_NOT_CONF(105, "exception_doc_flds_not_cnfgrd"),
    EX_PROPS_LOADING(106, "exception_properties_loading"),
    EX_MATCHING_ALGO_NOT_CONF(109, "exception_matching_algo_not_conf"),
    EX_PO_INVOICE_MAPPING_NOT_FOUND(110, "exception_po_invoice_mapping_not_found"),
    EX_COLMAP_PREP(114, "exception_occur_prep_column_filtermap"),
    EX_FILE_WRITER_OBJ(117, "exception_file_writer_object"),
    EX_BATCH_XMLPATH_NOTFOUND(118, "exception_batch_xmlpath_notfound"),
    EX_DATASOURCE_NOT_CONF(120, "exception_datasource_notconf"),
    EX_POITEM_QUERY(121, "exception_poitem_query"),
    EX_UNZIP_FILE(122, "exception_unzip_file"),
    EX_PRICE_NOT_FOUND_IN_BATCH(123, "exception_price_not_found_in_batch"),
    EX_INVOICE_LINE_NOT_FOUND_IN_BATCH(124, "exception_invoice_line_not_in_batch"),
    EX_QUAN_NOT_FOUND_IN_BATCH(125, "exception_quan_not_found"),
    EX_POLINE_NOT_FOUND_IN_PROPS(126, "exception_poline_in_props"),
    EX_PRICE_NOT_FOUND_IN_PROPS(127, "exception_poprice_in_props"),
    EX_QUAN_NOT_FOUND_IN_PROPS(128, "exception_poquan_in_props"),
    EX_INVOICE_LINE_NOT_FOUND_IN_PROPS(129, "exception_invoice_line_not_found"),
    EX_INVOICE_PRICE_NOT_FOUND_IN_PROPS(130, "exception_invoice_price_not_found"),
    EX_INVOICE_QUAN_NOT_FOUND_IN_PROPS(131, "exception_invoice_quan_not_found"),
    NO_DATATABLE_EXIST_IN_BATCH_CLASS(132, "no_datatable_extracted_in_batch_instance"),
    NO_DOCFIELD_EXIST_IN_BATCH_CLASS(133, "no_docfield_extracted_in_batch_instance"),
    EXCEPTION_OCCURED_WHILE_FETCHING_BATCH_OBJECT(134, "exception_occured_while_fetching_batch_object"),
    NO_DOCUMENT_FOUND_IN_BATCH_INSTANCE(135, "no_document_found_in_batch_instance"),
    EX_PO_CONFG_TABLE_NOT_FOUND(136, "ex_po_confg_table_not_found"),
    LIM_DLF_DO_NOT_EXIST(137, "lim_dlf_does_not_exist");

    private final int errorCode;

    private final String errorMessage;

    /**
     * Enum constructors are implicitly private, so only the constants declared above can ever
     * exist.
     */
    LIMErrors(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * @return the errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * @return the errorMessage
     */
    public String getErrorMessage() {
        // This is the text the exception constructors pass to their superclass, so it becomes what
        // getMessage returns.
        return errorMessage;
    }

    /**
     * Replaces the default, which would return the constant name, so string concatenation and
     * logging show the code and message instead, for example "101: comment_dlf_does_not_exist";
     * name() still returns the constant name.
     */
    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
