package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.common.FlowID;

import java.util.List;

/**
 * Ratios of messages of one flow (column) per dialog of another (row), read row-wise.
 */
public interface RatioMatrixByRow {

    /** The class models whose messages may come in dialogs of the given model. */
    List<ClassModel> getColumns(ClassModel model);

    /** Messages of column index per dialog of the row flow id. */
    float getRatio(FlowID id, int index);
}
