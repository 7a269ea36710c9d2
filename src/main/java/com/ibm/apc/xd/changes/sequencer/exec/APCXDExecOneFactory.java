/*
 * Picks the execer for a change by testing its runtime type in order (DC change, LRJ combo, VV
 * combo) and wrapping it in the matching executor; any other type is rejected with an exception.
 */
package com.ibm.apc.xd.changes.sequencer.exec;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.sequencer.exec.APCExecOne;
import com.ibm.apc.vv.changes.APCVVComboChange;
import com.ibm.apc.vv.changes.sequencer.exec.APCVVExecComboChange;
import com.ibm.apc.xd.changes.changes.APCXDChangeDC;
import com.ibm.apc.xd.changes.changes.APCXDComboLRJ;

public class APCXDExecOneFactory {
	/**
	 * Private so the class is used only through its static factory method.
	 */
	private APCXDExecOneFactory() { }
	/**
	 * Create an "execer" for a change.
	 */
	public static APCExecOne createExecOne(final APCChange change) {
		APCExecOne e;
		if(change instanceof APCXDChangeDC) {
			APCXDChangeDC dc = (APCXDChangeDC) change;
			e = new APCXDExecDC(dc);
		} else if(change instanceof APCXDComboLRJ) {
			APCXDComboLRJ lrj = (APCXDComboLRJ) change;
			e = new APCXDExecLRJ(lrj);
		} else if(change instanceof APCVVComboChange) {
			APCVVComboChange vv = (APCVVComboChange) change;
			e = new APCVVExecComboChange(vv);
		} else {
			// A null change also lands here, since instanceof is false for null.
			throw new RuntimeException("Unknown change type: " + change);
		}
		return e;
	}

}
