package com.ibm.ws.xd.middlewareserver.commands;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.Session;
import com.ibm.ws.logging.LoggerHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * The middleware server file handler offers methods that are necessary to read and write the server's log files.
 * 
 * <p>
 * You can instantiate this class directly if you already have a a RepositoryContext. This is useful if you are working in the wsadmin
 * scripting environment:
 * <p>
 * Context=ConfigService.extract(session,"/cells/cell01/nodes/node01/servers/appservames01",null)
 * <br>
 * FileHandler mwfh = new FileHandler(Context);
 * <p>
 * Otherwise, if you can specify the cell, node and server names use the constructors that take them as strings.
 */
public class FileHandler
{
	public static final String USEJMX = "usejmx";
	public static final String HOST_DEFAULT = "localhost";
	public static final String PORT_DEFAULT = "8877";
	public static final int CPL = 150;
	protected static final String className = "FileHandler";
	protected static Logger logger = null;
	private static AdminClient soapClient;
	private static AdminService adminService;
	private boolean foundBean = false;
	private static ObjectName on;
	private static TraceComponent tc = Tr.register(FileHandler.class);
	private static RepositoryContext context;
	private String nodeName;
	private String cellName;
	private String serverName1;
	private int errorCode = 0;
	private String nodesORdynamicclusters;

	static
	{
		logger = Logger.getLogger(FileHandler.class.getName());
		LoggerHelper.addLoggerToGroup(logger, "management");
	}

	/**
	 * This is the constructor that is typically used.
	 * 
	 * @param parm
	 *            One of the parameters that can be passed is the RepositoryContext object (a variable named "Context").
	 */
	public FileHandler(RepositoryContext parm)
	{
		// The context field is static, so constructing any instance replaces it for every other
		// instance.
		context = parm;
		// The URI is split on "/" with empty tokens dropped, so "cells/c1/nodes/n1/servers/s1"
		// gives cell at 1, "nodes" or "dynamicclusters" at 2, node at 3 and server at 5; a URI
		// with fewer than six parts throws ArrayIndexOutOfBoundsException.
		Vector<String> pathItems = parseContextUri(context.getURI(), "/");
		this.cellName = pathItems.elementAt(1);
		this.nodesORdynamicclusters = pathItems.elementAt(2);
		this.nodeName = pathItems.elementAt(3);
		this.serverName1 = pathItems.elementAt(5);
	}

	/**
	 * nodesORdynamicclusters stays null here, so the WorkSpace overloads receive null for that
	 * segment.
	 */
	public FileHandler(RepositoryContext parm, String cellName, String nodeName, String serverName)
	{
		context = parm;
		this.cellName = cellName;
		this.nodeName = nodeName;
		this.serverName1 = serverName;
	}

	/**
	 * This is an alternative contructor. In the case that you already have a context URI, but not a RepositoryContext object, use this
	 * consturctor.
	 * 
	 * @param parm
	 *            The context URI, with its parts separated by ':'
	 */
	public FileHandler(String parm)
	{
		// Same positional layout as the RepositoryContext constructor, but split on ':', for
		// example "cells:c1:nodes:n1:servers:s1".
		Vector<String> pathItems = parseContextUri(parm, ":");
		this.cellName = pathItems.elementAt(1);
		this.nodesORdynamicclusters = pathItems.elementAt(2);
		this.nodeName = pathItems.elementAt(3);
		this.serverName1 = pathItems.elementAt(5);
	}

	/**
	 * The context argument is not used; nodesORdynamicclusters stays null, as with the other
	 * explicit-name constructor.
	 */
	public FileHandler(String context, String cellName, String nodeName, String serverName)
	{
		this.cellName = cellName;
		this.nodeName = nodeName;
		this.serverName1 = serverName;
	}

	/**
	 * This method returns an array of strings containing files that are present on the local file system under a given directory. This
	 * method only returns the name and not a fully qualified path.
	 * 
	 * @return The file names found under a given directory.
	 */
	public String[] getLocalFileList() throws Exception
	{
		return MiddlewareServerFileAdminUtils.listLocalFiles(this.nodeName, this.serverName1);
	}

	/**
	 * This method returns an array of strings containing files that are found on the same file system as the configuration under a given
	 * directory. The machine where this file system is located may or may not be the same as the machine that this code is currently
	 * running on. This method only returns the name and not a fully qualified path.
	 * 
	 * @param wsContext
	 *            The workspace to pass into the method
	 * @return The file names found under a given directory.
	 */
	public String[] getLocalFileList(WorkSpace wsContext) throws Exception
	{
		return MiddlewareServerFileAdminUtils.listLocalFiles(wsContext, this.nodesORdynamicclusters, this.nodeName, this.serverName1);
	}

	/**
	 * This method returns an array of strings containing files in a given directory. The machine where this file system is located may or
	 * may not be the same as the machine that this code is currently running on. This method only returns the name and not a fully
	 * qualified path.
	 * 
	 * @param filePath
	 *            The directory to search for files in.
	 * @return The file names found under a given directory.
	 */
	public String[] getRemoteFileList(String filePath) throws Exception
	{
		return MiddlewareServerFileAdminUtils.listRemoteFiles(this.nodeName, this.serverName1, filePath);
	}

	/**
	 * This method returns an array of strings containing files in a given directory. The machine where this file system is located may or
	 * may not be the same as the machine that this code is currently running on. This method only returns the name and not a fully
	 * qualified path.
	 * 
	 * @param filePath
	 *            The directory to search for files in.
	 * @return The file names found under a given directory.
	 */
	public String[] getRemoteFileList(String filePath, boolean recursive) throws Exception
	{
		return MiddlewareServerFileAdminUtils.listRemoteFiles(this.nodeName, this.serverName1, filePath, recursive);
	}

	/**
	 * This method returns the content of a file, either all of it or the selected range of lines.
	 * 
	 * @param filePath
	 *            The file path of the file to be read.
	 * @return The file content, or an empty string if the file cannot be read.
	 */
	public String getLocalTextFromFile(String filePath, boolean isFullRead, int startLineNbr, int endLineNbr) throws Exception
	{
		return getLocalTextFromFile(filePath, isFullRead, startLineNbr, endLineNbr, null);
	}

	/**
	 * This method returns the content of a file, either all of it or the selected range of lines.
	 * 
	 * @param filePath
	 *            The file path of the file to be read.
	 * @return The file content, or an empty string if the file cannot be read.
	 */
	public String getLocalTextFromFile(WorkSpace context, String filePath, boolean isFullRead, int startLineNbr, int endLineNbr) throws Exception
	{
		return getLocalTextFromFile(context, filePath, isFullRead, startLineNbr, endLineNbr, null);
	}

	/**
	 * This method returns the content of a file, either all of it or the selected range of lines.
	 * 
	 * @param filePath
	 *            The file path of the file to be read.
	 * @param encoding
	 *            The name of the encoding to be used
	 * @return The file content, or an empty string if the file cannot be read.
	 */
	public String getLocalTextFromFile(String filePath, boolean isFullRead, int startLineNbr, int endLineNbr, String encoding) throws Exception
	{
		// Lines are counted from 1, and both startLineNbr and endLineNbr are inclusive, so 3 and 5
		// return lines 3, 4 and 5.
		long currLine = 0;
		InputStream ins = null;
		try
		{
			File file = new File(filePath);
			ins = MiddlewareServerFileAdminUtils.importLocalFile(this.nodeName, this.serverName1, filePath);
			InputStreamReader inRead = null;
			if (encoding != null)
				inRead = new InputStreamReader(ins, encoding);
			else
				inRead = new InputStreamReader(ins);
			BufferedReader in = new BufferedReader(inRead);
			StringBuffer toReturn = new StringBuffer();
			String newline = "\n";
			String line = null;
			// The result always begins with a newline and every kept line ends with one, so an
			// empty file or an empty range returns "\n", while a failure returns "".
			toReturn.append(newline);
			while ((line = in.readLine()) != null)
			{
				currLine++;
				if ((isFullRead == true) || ((currLine >= startLineNbr) && (currLine <= endLineNbr)))
				{
					toReturn.append(line + newline);
				}
			}
			return toReturn.toString();
		}
		catch (Throwable t)
		{
			// Any failure, including a bad encoding name, is swallowed and reported as "", so
			// callers cannot tell an unreadable file from one that yields no text.
			t.printStackTrace();
			return "";
		}
		finally
		{
			if(ins != null){
				try{
					ins.close();
				}catch(IOException e){
					 if (tc.isDebugEnabled()) Tr.debug(tc, e.getMessage(),  e);
				}
			}
		}
	}

	/**
	 * This method returns the content of a file, either all of it or the selected range of lines.
	 * 
	 * @param filePath
	 *            The file path of the file to be read.
	 * @param encoding
	 *            The name of the encoding to be used
	 * @return The file content, or an empty string if the file cannot be read.
	 */
	public String getLocalTextFromFile(WorkSpace context, String filePath, boolean isFullRead, int startLineNbr, int endLineNbr, String encoding) throws Exception
	{
		// This variant differs from the one above in output shape: there is no leading newline and
		// no trailing one, and lines are joined by "\n".
		long currLine = 0;
		InputStream istream = null;
		try
		{
			File file = new File(filePath);
			istream = MiddlewareServerFileAdminUtils.importLocalFile(context, this.nodesORdynamicclusters, this.nodeName, this.serverName1, filePath);
			InputStreamReader inRead = null;
			if (encoding != null)
				inRead = new InputStreamReader(istream, encoding);
			else
				inRead = new InputStreamReader(istream);
			BufferedReader in = new BufferedReader(inRead);
			StringBuffer toReturn = new StringBuffer();
			String newline = "\n";
			String line = null;
			while ((line = in.readLine()) != null)
			{
				currLine++;
				if ((isFullRead) || ((currLine >= startLineNbr) && (currLine <= endLineNbr)))
				{
					// A separator is added before every kept line except line 1, so a range
					// starting after line 1 begins with "\n", for example range 2..3 gives
					// "\nL2\nL3".
					if (currLine == 1)
						toReturn.append(line);
					else
						toReturn.append(newline + line);
				}
			}
			return toReturn.toString();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			return "";
		}
		finally
		{
			// The stream is closed even when reading fails; a failure while closing is only traced
			// and does not change the return value.
			if(istream != null){
				try{
					istream.close();
				}catch(IOException e){
					 if (tc.isDebugEnabled()) Tr.debug(tc, e.getMessage(),  e);
				}
			}
		}
	}

	/**
	 * This method returns the content of a file, either all of it or the selected range of lines.
	 * 
	 * @param filePath
	 *            The file path of the file to be read.
	 * @return The file content, or an empty string if the file cannot be read.
	 */
	public String getRemoteTextFromFile(String filePath, boolean isFullRead, int startLineNbr, int endLineNbr) throws Exception
	{
		return getRemoteTextFromFile(filePath, isFullRead, startLineNbr, endLineNbr, null);
	}

	/**
	 * This method returns the content of a file, either all of it or the selected range of lines.
	 * 
	 * @param filePath
	 *            The file path of the file to be read.
	 * @param encoding
	 *            The name of the encoding to be used
	 * @return The file content, or an empty string if the file cannot be read.
	 */
	public String getRemoteTextFromFile(String filePath, boolean isFullRead, int startLineNbr, int endLineNbr, String encoding) throws Exception
	{
		final String methodName = "getRemoteTextFromFile";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(className, methodName, new Object[] { filePath });
		}
		long currLine = 0;
		InputStream ins = null;
		try
		{
			File file = new File(filePath);
			logger.finest("Reading remote file " + filePath + " on the remote node " + this.nodeName + " using the xdagent");
			ins = MiddlewareServerFileAdminUtils.importRemoteFile(this.nodeName, this.serverName1, filePath);
			InputStreamReader inRead = null;
			if (encoding != null)
				inRead = new InputStreamReader(ins, encoding);
			else
				inRead = new InputStreamReader(ins);
			BufferedReader in = new BufferedReader(inRead);
			StringBuffer toReturn = new StringBuffer();
			String newline = "\n";
			String line = null;
			// This uses the same output shape as the plain local read: a leading "\n" and a "\n"
			// after every kept line.
			toReturn.append(newline);
			while ((line = in.readLine()) != null)
			{
				currLine++;
				if ((isFullRead) || ((currLine >= startLineNbr) && (currLine <= endLineNbr)))
				{
					toReturn.append(line + newline);
				}
			}

			if (logger.isLoggable(Level.FINER))
			{
				logger.exiting(className, methodName);
			}
			return toReturn.toString();

		}
		catch (Throwable t)
		{
			t.printStackTrace();
			// The exit trace is repeated here because failures return early with "" instead of
			// rethrowing.
			if (logger.isLoggable(Level.FINER))
			{
				logger.exiting(className, methodName);
			}
			return "";
		}
		finally
		{
			if(ins != null){
				try{
					ins.close();
				}catch(IOException e){
					 if (tc.isDebugEnabled()) Tr.debug(tc, e.getMessage(),  e);
				}
			}
		}
	}

	public File createTempFile(String content, String destPath, String ext)
	{
		final String methodName = "createTempFile";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(className, methodName, new Object[] { content, destPath, ext });
		}

		File file = null;
		try
		{
			String fileName = (new File(destPath)).getName();
			logger.finest("normalized file name to create a temp file is: " + fileName);
			// The file name of destPath is used as the temp prefix; createTempFile throws
			// IllegalArgumentException for prefixes shorter than three characters, which is then
			// caught below and leaves null. The ext argument is not used, and the suffix is "txt"
			// without a dot.
			file = File.createTempFile(fileName, "txt");
			FileWriter writer = new FileWriter(file);
			writer.write(content);
			writer.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.finest("createTempFile exception: e.getMesg()");
			e.printStackTrace();
		}
		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(className, methodName);
		}
		// Returns null when creation or writing failed, so callers must check for null.
		return file;
	}

	/**
	 * This method will put a file with the contents of a string to a given server. The server may or may not be the same as the one that
	 * this program runs on.
	 * 
	 * @param destPath
	 *            The destination path of the file to be created.
	 * @param content
	 *            The content to be put in the file.
	 * @return true, if the file was successfully created.
	 */
	public boolean putLocalFile(String content, String destPath)
	{
		int returnCode = 0;
		File tmpFile = null;
		try
		{
			// The temp copy is deleted in finally whether or not the export succeeded.
			tmpFile = createTempFile(content, destPath, ".");
			if (tmpFile == null)
				returnCode = -1;
			else
				MiddlewareServerFileAdminUtils.exportLocalFile(new Session("FileHandler_460_", false), this.nodeName, this.serverName1, tmpFile, destPath);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnCode = -1;
		}
		finally
		{
			if (tmpFile != null)
				tmpFile.delete();
		}
		// returnCode is set when the temp file is missing or the export throws, so this returns false then.
		return (returnCode == 0);
	}

	/**
	 * This method will put a file with the contents of a string to a given server. The server may or may not be the same as the one that
	 * this program runs on.
	 * 
	 * @param wsContext
	 *            The workspace to pass into the method
	 * @param destPath
	 *            The destination path of the file to be created.
	 * @param content
	 *            The content to be put in the file.
	 * @return true, if the file was successfully created.
	 */
	public boolean putLocalFile(WorkSpace wsContext, String content, String destPath)
	{
		return MiddlewareServerFileAdminUtils.exportLocalFile(wsContext, this.nodesORdynamicclusters, this.nodeName, this.serverName1, content, destPath);
	}

	/**
	 * This method will put a file with the contents of a string to a given server. The server may or may not be the same as the one that
	 * this program runs on.
	 * 
	 * @param destPath
	 *            The destination path of the file to be created.
	 * @param content
	 *            The content to be put in the file.
	 * @return true, if the file was successfully created.
	 */
	public boolean putRemoteFile(String content, String destPath)
	{
		int returnCode = 0;
		File tmpFile = null;
		try
		{
			tmpFile = createTempFile(content, destPath, ".");
			// If createTempFile returned null or the export failed, false is returned.
			if (tmpFile == null || !MiddlewareServerFileAdminUtils.exportRemoteFile(this.nodeName, this.serverName1, tmpFile, destPath))
				returnCode = -1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			returnCode = -1;
		}
		finally
		{
			if (tmpFile != null)
				tmpFile.delete();
		}
		// As in putLocalFile, this is false after a failure.
		return (returnCode == 0);
	}

	protected Vector<String> parseContextUri(String context, String delim)
	{
		// StringTokenizer treats each character of delim as a separator and skips empty tokens, so
		// leading or doubled separators do not shift the indexes.
		StringTokenizer st = new StringTokenizer(context, delim);
		Vector<String> vec = new Vector<String>();
		while (st.hasMoreTokens())
			vec.add(st.nextToken());
		return vec;
	}

	/*
	 * Reads the given log file and returns the lines that follow its first "first" lines, up to line "last", as basicReadWindow does. An empty
	 * string is returned if the file cannot be opened or read.
	 */
	public String readSelectedLog(String logName, int first, int last)
	{
		FileInputStream bts = null;
		String retVal = "";
		try
		{
			File file = new File(logName);
			// The file is opened directly from the local file system, and not through the node or
			// server used by the other readers.
			bts = new FileInputStream(logName);

		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return ""; // no such file
		}
		catch (SecurityException e)
		{
			return ""; // access denied
		}
		try
		{
			InputStreamReader inputRead = null;
			inputRead = new InputStreamReader(bts);
			retVal = basicReadWindow(first, last, inputRead);
		}
		catch (IOException e)
		{
			retVal = "";
		}
		finally
		{
			try
			{
				// bts is non-null here, because every failure to open it returns earlier.
				bts.close();
			}
			catch (IOException e)
			{
				if(tc.isEntryEnabled())  Tr.debug(tc, "IO Exception closing file");
			}
		}
		return retVal;
	}

	/*
	 * Skips the first start lines and returns the following lines up to, but excluding, line end, each preceded by a newline. If the
	 * input ends while skipping, the skipped lines are returned instead.
	 */
	public String basicReadWindow(int start, long end, InputStreamReader in) throws IOException
	{
		String collectedLines = "";
		String retVal = "";
		String curLine = null;
		BufferedReader rdr = new BufferedReader(in);
		boolean outOfInfo = false;

		int n = 0;
		// The skipped lines are collected only so that they can be returned if the input runs out
		// before start is reached.
		while ((n < start) && (!outOfInfo))
		{
			if ((curLine = rdr.readLine()) != null)
			{
				collectedLines += "\n" + curLine;
				n++;
			}
			else
			// out of lines, return collected lines, our work is done
			{
				retVal = collectedLines;
				outOfInfo = true;
			}

		}
		while ((!outOfInfo) && ((curLine = rdr.readLine()) != null))
		{
			// n already counts the skipped lines, so end is an absolute line index: start=2 and
			// end=5 returns lines 3, 4 and 5, each preceded by "\n".
			if (n < end)
			{
				n++;

				retVal += "\n" + curLine;
			}
			else
			{
				// One extra line is read and discarded before the loop stops.
				outOfInfo = true;
			}
		}

		if(tc.isEntryEnabled())  Tr.debug(tc, "!!! The Number of the last line returned is " + String.valueOf(n));

		return retVal;
	}

	public int getErrorCode()
	{
		return this.errorCode;
	}

	public String getCellName()
	{
		return this.cellName;
	}

	public String getNodeName()
	{
		return nodeName;
	}

	public String getServerName()
	{
		return serverName1;
	}

}
