package com.ibm.wsmm.grm.parsers;

/**
 * Defines the configuration parameters read from a &ltServer&gt 
 * subsection of the &ltServers&gt section of the configuration file
 * 
 */

public class ServerConfig {

	/*
	 * Members
	 */
  
  /** The id of this server in the configuration */
	private String id;

  /** The address protocol to use when communicating with this server */
	private String addressProtocol;

  /** The physical address of this server in the configuration */
	private String address;

  /** The maximal concurrency (e.g. number of CPUs) on this server */
	private int maxConcurrency;

  /** The concurrency in the prior period on this server */
  private int usedConcurrency;
	
	/**
	 * Default Constructor
	 */
	public ServerConfig() {
	}

  /**
   * Returns the id of this server.
   * @return the id of this server.
   */
	public String getId() {
		// Every field is null or zero until its setter is called.
		return this.id;
	}

  /**
   * Retuns the address protocol to communicate with this server.
   * @return the address protocol to communicate with this server.
   */
  public String getAddressProtocol() {
    return this.addressProtocol;
  }

  /**
   * Returns the address to communicate with this server.
   * @return the address to communicate with this server.
   */
	public String getAddress() {
		return this.address;
	}

  /**
   * Returns the maximum concurrency, as in the number of CPUs.
   * @return the maximum concurrency, as in the number of CPUs.
   */
  public int getMaxConcurrency() {
    return this.maxConcurrency;
  }

  /**
   * Set the Server Configuration identifier
   * @param id
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * Sets the address protocol when communicating with this machine
   * @param addressProtocol The address protocol of this server to use
   */
  public void setAddressProtocol(String addressProtocol) {
    this.addressProtocol = addressProtocol;
  }

  /**
   * Sets the address of this machine.
   * CAVEAT Currently, no checking is done on the validity of the address.
   * @param address The address to set
   */
  public void setAddress(String address) {
    this.address = address;
  }

  /**
   * No range is enforced here, so a zero or negative concurrency is stored as given.
   */
  public void setMaxConcurrency(int maxConcurrency) {
    this.maxConcurrency = maxConcurrency;
  }
}
