// Stand-in for the SuspensionIndexBar library (not served): what a list item tells the section headers and the index bar.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /**
     * Whether this item takes part in sections (false: no header is drawn for it).
     */
    boolean isShowSuspension();

    /**
     * The section letter of this item, e.g. "A" or "#".
     */
    String getSuspensionTag();
}
