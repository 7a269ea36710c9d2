/*
 * Supplies the Portuguese-locale message table for the checkpoint component as key and text pairs
 * that java.util.ResourceBundle looks up by key. Each of the 21 texts begins with a message code
 * such as XREP0017I. Each key carries the same code in the other locale tables, so a log line can
 * be matched to its key whatever language it is in.
 */
package com.ibm.ws.xd.admin.checkpoint.resources;

import java.util.ListResourceBundle;

public class Checkpoint_pt extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this itself on the first lookup and copies the pairs into its own
	 * map, so the array is read once per bundle instance rather than on every getString call.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is {key, text}. When a text is formatted with java.text.MessageFormat, {0} and {1}
	 * take the first and second arguments, so CHECKPOINT_PROGRESS given 5 and 20 reads "XREP0017I:
	 * 5 of 20 documents saved." A null key or text makes the bundle throw NullPointerException
	 * when it loads.
	 */
	private static final Object[][] resources = {
			{
					"ATTR_GET_FAILED",
					"XREP0014W: Failed to retrieve the attribute {0}: {1}."
			},
			{
					"ATTR_SET_FAILED",
					"XREP0015W: Failed to set the attribute {0}: {1}."
			},
			{
					"CHECKPOINT_COMPLETED",
					"XREP0002I: Creation of full checkpoint {0} completed."
			},
			{
					"CHECKPOINT_ERROR",
					"XREP0009E: An error occurred while creating the full checkpoint {0}: {1}."
			},
			{
					"CHECKPOINT_INITIATED",
					"XREP0001I: Creation of full checkpoint {0} initiated."
			},
			{
					"CHECKPOINT_PROGRESS",
					"XREP0017I: {0} of {1} documents saved."
			},
			{
					"COMPONENT_START_ERROR",
					"XREP0016E: Error(s) occurred when starting the repository checkpoint component."
			},
			{
					"DELETE_COMPLETED",
					"XREP0008I: Deletion of checkpoint {0} completed."
			},
			{
					"DELETE_ERROR",
					"XREP0012E: An error occured while deleting the checkpoint {0}: {1}."
			},
			{
					"DELETE_INITIATED",
					"XREP0007I: Deletion of checkpoint {0} initiated."
			},
			{
					"DELTA_COMPLETED",
					"XREP0006I: Creation of delta checkpoint {0} completed."
			},
			{
					"DELTA_ERROR",
					"XREP0010W: An error occurred while creating the delta checkpoint {0}: {1}."
			},
			{
					"DELTA_INITIATED",
					"XREP0005I: Creation of delta checkpoint {0} initiated."
			},
			{
					"INVALID_CHECKPOINT_NAME",
					"XREP0021E: Invalid checkpoint name.  Checkpoint name should not contain |  ? * < \" : > /."
			},
			{
					"REPOSITORY_LOCKED",
					"XREP0013E: The repository is locked by another user."
			},
			{
					"RESTORE_COMPLETED",
					"XREP0004I: Restoration of checkpoint {0} completed."
			},
			{
					"RESTORE_ERROR",
					"XREP0011E: An error occurred while restoring the checkpoint {0}: {1}."
			},
			{
					"RESTORE_INITIATED",
					"XREP0003I: Restoration of checkpoint {0} initiated."
			},
			{
					"RESTORE_PREPARATION",
					"XREP0019I: Preparing {0} documents for restoration."
			},
			{
					"RESTORE_PROGRESS",
					"XREP0018I: {0} of {1} documents restored."
			},
			{
					"RESTORE_RESTORATION",
					"XREP0020I: Restoring {0} documents."
			} };

}
