/*
 * Implements SuperMapConfig with two constructors that ignore their arguments and store nothing.
 */
package com.ibm.apc.controller.mapbuild;

import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.supermap.SuperMapConfig;

public class APCSuperMapConfigImpl implements SuperMapConfig
{
	public APCSuperMapConfigImpl()
	{
	}

	public APCSuperMapConfigImpl(APCConfiguration configuration)
	{
	}
}
