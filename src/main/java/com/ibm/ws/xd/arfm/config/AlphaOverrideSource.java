package com.ibm.ws.xd.arfm.config;

import java.util.Map;

/**
 * Source of alpha (work factor) overrides.
 */
public interface AlphaOverrideSource {
  
  /**
   * Get map of alpha overrides keyed by tier name.
   * Return null indicates no known spec.
   */
  public Map get(String msgr, String dt, String app, String mod, String sc, String tr);
  
  public void release();
  
} // interface AlphaOverrideSource
