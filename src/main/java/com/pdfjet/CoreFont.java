package com.pdfjet;

/**
 *
 *  The Base-14 canned industry typefaces:
 *  Courier, Courier-Bold, Courier-Oblique, Courier-BoldOblique,
 *  Helvetica, Helvetica-Bold, Helvetica-Oblique, Helvetica-BoldOblique,
 *  Times-Roman, Times-Bold, Times-Italic, Times-BoldItalic,
 *  Symbol and ZapfDingbats
 *
 */
public enum CoreFont
{
    /**
     * Reordering or inserting constants changes ordinal() values and the order of values().
     */
    COURIER,
    COURIER_BOLD,
    COURIER_OBLIQUE,
    COURIER_BOLD_OBLIQUE,

    HELVETICA,
    HELVETICA_BOLD,
    HELVETICA_OBLIQUE,
    HELVETICA_BOLD_OBLIQUE,

    TIMES_ROMAN,
    TIMES_BOLD,
    TIMES_ITALIC,
    TIMES_BOLD_ITALIC,

    SYMBOL,
    ZAPF_DINGBATS,
}
