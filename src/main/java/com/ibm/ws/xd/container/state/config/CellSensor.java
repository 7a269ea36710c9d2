package com.ibm.ws.xd.container.state.config;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.ws.xd.container.state.utils.Helpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * This class is responsible for detecting changes in the Cell's state
 */
public class CellSensor extends ConfigurationSensor {
	/** Trace */
	private static final TraceComponent tc = Tr.register(CellSensor.class,
			"CellSensor", "com.ibm.ws.xd.container.state.nls.Messages");

	/** Cell wccm object */
	private Cell cell = null;

	/** Instance of this singleton */
	private static CellSensor myInstance = null;

	/**
	 * Returns the singleton instance.
	 * 
	 * @return the singleton
	 */
	public static CellSensor getInstance() {
		// The lock is the static trace component rather than the class, so every caller of
		// getInstance serializes on tc; the first call builds the sensor and later calls get the
		// same instance.
		synchronized (tc) {
			if (null == myInstance) {
				myInstance = new CellSensor();
			}
		}

		return myInstance;
	}

	/**
	 * The constructor.
	 */
	private CellSensor() {
		init();
	}

	/**
	 * Initializes this Sensor.
	 */
	private void init() {
		synchronized (this) {
			// On a repository or IO failure getCell returns null, so cell may be reset to null
			// here even when an earlier load had succeeded.
			cell = getCell();
		}
	}

	/**
	 * This method gets the Cell wccm object.
	 * 
	 * @return The <CODE>Cell</CODE> wccm object
	 */
	private static Cell getCell() {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getCell()");
		}

		// Get the cell name.
		String cellName = AdminServiceFactory.getAdminService()
				.getCellName();
		// Repository-relative path with no leading slash, for example cells/myCell/cell.xml.
		String cellFile = "cells/" + cellName + "/cell.xml";

		Cell cell = null;
		try {
			// Get the object.
			cell = (Cell) getTopLevelWCCMObject(cellFile);
		} catch (RepositoryException e) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "getCell(): Caught RepositoryException: "
						+ e.getLocalizedMessage());
				Tr.debug(tc, "getCell(): " + Helpers.getStackTrace(e));
			}
		} catch (IOException e) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "getCell(): Caught IOException: "
						+ e.getLocalizedMessage());
				Tr.debug(tc, "getCell(): " + Helpers.getStackTrace(e));
			}
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getCell(): " + cell);
		}

		// Null when the cell document could not be read; the exceptions are only traced, and only
		// when debug is on.
		return cell;
	}

	/**
	 * Notifies all of the clients that registered themselves as
	 * <CODE>CellConsumer</CODE>s that the Cell's (actually the trust store)
	 * changed.
	 * 
	 * @see com.ibm.ws.xd.container.state.config.ClusterSensor#onChangeCompletion
	 *      (com.ibm.websphere.management.repository.ConfigRepositoryEvent)
	 */
	@Override
	public void onChangeCompletion(ConfigRepositoryEvent event) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "onChangeCompletion", new Object[] { event, this });
		}

		ConfigChangeNotifier[] changes = event.getChanges();

		if (null == changes) {
			return;
		}

		// Set once a trust.p12 change is seen and never reset, so every consumer call after that
		// point in the same event reports a trust change, even for a later cell.xml entry.
		boolean isTrustChange = false;

		for (int i = 0; i < changes.length; i++) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "document changed: " + changes[i].getUri());
			}

			// We tokenize the URI as follows:
			// cells/CELL_NAME/cell.xml
			StringTokenizer st = new StringTokenizer(changes[i].getUri(), "/");

			// A URI with no tokens at all falls through these checks and is rejected only by the
			// else branch of the third token test.
			if (st.hasMoreTokens()) {
				String token = st.nextToken();
				if (!token.equals("cells")) {
					continue;
				}
			}

			// Get the cell name.
			String cellName = AdminServiceFactory.getAdminService()
					.getCellName();

			if (st.hasMoreTokens()) {
				String token = st.nextToken();
				if (!token.equals(cellName)) {
					continue;
				}
			}

			// Only cell.xml and trust.p12 directly under this cell's directory pass; deeper paths
			// such as cells/myCell/clusters/... fail here because their third token is neither
			// name.
			if (st.hasMoreTokens()) {
				String cellOrTrust = st.nextToken();
				if (!cellOrTrust.equals("cell.xml")
						&& !cellOrTrust.equals("trust.p12"))
					continue;

				if (cellOrTrust.equals("trust.p12"))
					isTrustChange = true;
			} else {
				continue;
			}

			// Change types: 0 = addition, 1 = deletion, 2 = modification
			switch (changes[i].getChangeType()) {
			// All three change types reload the cell, so a deletion leaves cell holding whatever
			// getCell returns then, possibly null.
			case 0:
			case 1:
			case 2:
				// Initialize the cell.
				init();
			}

			// Go ahead and notify the clients
			for (Iterator iter = this.consumers.iterator(); iter.hasNext();) {
				CellConsumer element = (CellConsumer) iter.next();

				// Consumers are notified once per matching change, so an event touching both
				// cell.xml and trust.p12 produces two callbacks.
				element.cellModified(cellName, cell, isTrustChange);
			}
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "onChangeCompletion");
		}
	}

	/**
	 * Loops through the custom properties and return the one with a matching
	 * name.
	 * 
	 * @param customPropertyName
	 *            The name of the custom property
	 * @param defaultvalue
	 *            The default value of the custom property
	 * 
	 * @return The String value or null if not found.
	 */
	public static String getCustomProperty(String customPropertyName,
			String defaultvalue) {

		String customProperty = null;

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getCustomProperty", new Object[] { customPropertyName,
					defaultvalue });
		}

		// When the cell failed to load, this returns null rather than defaultvalue.
		if (null != CellSensor.getInstance().cell) {
			synchronized (CellSensor.getInstance()) {
				customProperty = getCustomProperty(CellSensor.getInstance().cell
						.getProperties(), customPropertyName, defaultvalue);
			}
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getCustomProperty", customProperty);
		}

		return customProperty;
	}

	/**
	 * This method will return an <CODE>ArrayList</CODE> of
	 * <CODE>Property</CODE>s that are the cell's <B>custom</B>
	 * properties.
	 * 
	 * @return <CODE>ArrayList</CODE>
	 */
	public static ArrayList<Property> getCustomProperties() {
		// When the cell could not be loaded, this returns an empty list.
		Cell currentCell = CellSensor.getInstance().cell;
		if (null == currentCell) {
			return new ArrayList<Property>();
		}
		return ConfigurationSensor.getCustomProperties(currentCell
				.getProperties());
	}

	/**
	 * In order for foreign agents to use this interface, they must register
	 * themselves as a <CODE>CellConsumer</CODE> with an instance of
	 * <CODE>CellSensor</CODE>.
	 */
	public interface CellConsumer extends ConfigConsumer {
		/**
		 * This method will notify all registered <CODE>CellConsumer</CODE>s
		 * that the cell's state has changed.
		 * 
		 * @param cellName The name of the cell
		 * @param cell
		 *            The modified WCCM <CODE>Cell</CODE> object
		 * @param isTrustChange
		 *            Whether a trust store change was seen
		 */
		public void cellModified(String cellName, Cell cell,
				boolean isTrustChange);
	}
}
