package com.ibm.ws.xd.arfm.config;

import java.util.Map;

/**
 * A source of per-tier kappa overrides, keyed by the tier's string form.
 */
public interface KappaOverrideSource {

	/** get map<tier, kappa>.
	 *  kappa == -1f means no override is specified
	 */
	Map get(String metg, String dt, String app, String mod, String sc, String tc);

	/**
	 * Frees what the source holds; for the ODC source this does nothing.
	 */
	void release();

}
