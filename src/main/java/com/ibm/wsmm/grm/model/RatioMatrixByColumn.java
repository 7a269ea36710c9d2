package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.common.FlowID;

import java.util.List;

/**
 * Ratios of messages of one flow (column) per dialog of another (row), read column-wise.
 */
public interface RatioMatrixByColumn {

    /** The flows that the columns stand for, in column order. */
    List<FlowID> getColumnIDs();

    /** The class models whose dialogs may carry messages of the given column. */
    List<ClassModel> getRows(int index, FlowID flowID);

    /**
     * Messages of column col per dialog of row row.
     */
    float getRatio(int row, int col, FlowID def);
}
