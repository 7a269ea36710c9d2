package com.ibm.wsmm.common;

import java.io.Serializable;
import java.io.StringWriter;

/** Representation of a path through the containment hierarchy of AS processes. */
public class FullPathName implements Serializable
{
	/**
	 * Separator used for fqName and for all parse overloads that take no separator.
	 */
	public static final char stdSepChar = ':';
	
	/** The empty path, which identifies the top of the path space */
	public static final FullPathName noPath = new FullPathName(new String[0]);
	
    /** The components/elements of this full name */
	public final String[] steps;
	/** The stringified full name, using standard separator.  Ie, stringification
	 * is done in the constructor.
	 */
	public final String fqName;
	
	/** Constructor over a path represented by a non-null array of non-null strings.
	 * This makes the argument a basis of the newly constructed object, so
	 * the array must not be modified afterwards.
	 * 
	 * @param steps The components/elements of this full name
	 */
	public FullPathName(String[] steps)
	{
		this.steps = steps;
		// fqName is built once here, so it only stays right if steps is never changed.
		this.fqName = stringify(stdSepChar);
	}
	
	public String toString(char sepChar)
	{
		if (sepChar==stdSepChar)
			return fqName;
		else
			return stringify(sepChar);
	}
	
	public String toString()
	{
		return fqName;
	}
	/**
	 * Zero steps give ""; one step gives that step with no separator.
	 */
	private String stringify(char sepChar)
	{
        StringWriter bb = new StringWriter();
        for (int i=0 ; i<steps.length ; i++)
        {
        	if (i>0)
        		bb.write(sepChar);
            bb.write(steps[i]);
        }
        return bb.toString();
	}
	
	// ================================================================
	// Standardized parsing.
	
	private static String[] noStrings = new String[0];
	
	/**
	 * Not read by any of the shown code.
	 */
	private static final boolean allowAbs = false;
	
    /** Parses absolute full path names only, using the standard separator */
    public static FullPathName parse(String str)
    {
    	// A null base path means the result holds only the steps written in str.
    	return parse(null, str);
    }
    
    public static FullPathName ofCell(String cellName)
    {
        return new FullPathName(new String[] { cellName });
    }

    /**
     * Throws ArrayIndexOutOfBoundsException on the empty path.
     */
    public String cellOf()
    {
        return steps[0];
    }
    
    /**
     * Returns the text before the first ':'. With no colon, indexOf gives -1 and substring throws.
     */
    public static String cellOf(String fqCellName)
    {
        int colon = fqCellName.indexOf(':');
        return fqCellName.substring(0, colon);
    }
    
    public static FullPathName parseWrtCell(String cellName, String relName)
    {
        return parse(new String[] { cellName },
                     relName, 0, relName.length(), stdSepChar);
    }

    public static String cellQualifyName(String cellName, String relName)
    {
        return cellName + stdSepChar + relName;
    }

    public static String isInCell(String fqName, String cellName)
    {
    	// Matches only when cellName plus the separator form a prefix, so cell "ab" does not match
    	// "abc:x". Returns the remainder, or null if there is no match.
    	if (fqName.startsWith(cellName + stdSepChar))
    		return fqName.substring(cellName.length()+1);
    	else
    		return null;
    }
    
    /** Parses a full path name which can be relative to another full path name.
     * Uses the standard separator.
     */
    public static FullPathName parse(FullPathName wrtPath, String str)
    {
    	String[] wrtSteps = (wrtPath!=null) ? wrtPath.steps : noStrings;
    	return parse(wrtSteps, str, 0, str.length(), stdSepChar);
    }
    
    public static FullPathName parse(FullPathName wrtPath, String str,
                                     int strStart, int strEnd, char sepChar)
    {
        // Throws NullPointerException when wrtPath is null, unlike the two-argument parse.
        return new FullPathName(parseSteps(wrtPath.steps, str, strStart, strEnd, sepChar));
    }

    /** Parses a full path name which can be relative to another full path name.
     * <p>
     * The argument wrtSteps is <b>not</b> incorporated by sharing.  It is
     * copied.  Thus the algorithm and the resulting FullPathName remain valid
     * if the argument array is later modified.
     * <p>
     * Examples, with ':' as separator:
     * <pre>
     * parse([], "a") == [a]
     * parse([a], "b:c:d") == [a b c d]
     * parse([a b], "c:d") == [a b c d]
     * parse([a], "..:b:c") == [b c]
     * </pre>
     * 
     * @param wrtSteps Basis for relative interpretation.  May be null, which is
     *            the same as an empty argument list.
     * @param str Full path name, possibly relative, to be parsed
     * @param strStart Index to first character of str
     * @param strEnd Exclusive index to last character of str
     * @throws IllegalArgumentException If too many up-level elements are seen
     */
    public static FullPathName parse(String[] wrtSteps, String str, 
            										int strStart, int strEnd,
            										char sepChar)
	{
		return new FullPathName(parseSteps(wrtSteps, str, strStart, strEnd, sepChar));
	}
    
    public static String[] parseSteps(String[] wrtSteps, String str, 
			int strStart, int strEnd,
			char sepChar)
	{
		if (wrtSteps==null)
		{
			wrtSteps = noStrings;
		}

		// Find out how many steps will be in the new path name.
		int sCt = 1;
		int strLen = str.length();
		// How many leading base steps are kept; each "..<sep>" drops one more.
		int newReached = wrtSteps.length;   // number of elts of wrtSteps that we take
		
		// canonicalize out-of-range string indices
		if (strStart < 0)
			strStart = 0;
		if (strEnd > strLen)
			strEnd = strLen;

		// process any up-levels ("..", then separator)
		int strPtr = strStart;
		if (strPtr < strEnd)
		{
			// Up-levels count only as "..<sep>" at the front. A trailing ".." with no separator is
			// taken as a literal step name.
			while (strPtr+3 <= strEnd
					&& str.charAt(strPtr) == '.'
					&& str.charAt(strPtr+1) == '.'
					&& str.charAt(strPtr+2) == sepChar)
			{
				if (newReached <= 0)
					throw new IllegalArgumentException("Malformed full path name '"
							+ str.substring(strStart, strEnd)
							+ "': too many up-levels");
				newReached--;
				strPtr += 3;
			}
		}

		// find out how many steps in the explicitly specified portion
		int firstStepStart = strPtr;
		// sCt starts at 1, so the explicit part always adds at least one step. An empty range or a
		// trailing separator adds a "" step, e.g. parse([a], "") == [a ""].
		while (strPtr < strEnd)
		{
			int nextSep = str.indexOf(sepChar,strPtr);
			if (nextSep >= 0 && nextSep < strEnd)
			{
				// another separator in our range
				sCt++;
				strPtr = nextSep+1;
			}
			else
			{
				// no separator in our range, this is the last step
				break;
			}
		}

		// populate names array
		String[] names = new String[newReached + sCt];
		for (int i=0 ; i<newReached ; i++)
		{
			names[i] = wrtSteps[i];
		}
		int eltStart = firstStepStart;
		for (int i=0 ; i<sCt ; i++)
		{
			int eltEnd;
			if (i+1 == sCt)
			{
				// the easy last step
				eltEnd = strEnd;
			}
			else
			{
				// indexOf cannot fall past strEnd here, because the counting loop found a
				// separator before strEnd for every step except the last.
				eltEnd = str.indexOf(sepChar, eltStart);
			}
			String name = str.substring(eltStart, eltEnd);
			names[i + newReached] = name;
			eltStart = eltEnd + 1; // skip past separator
		}

		return names;
	}
	
	public FullPathName parent()
	{
		// Same steps minus the last. For example, [a b c] gives [a b].
		if (steps.length==0)
		{
			throw new IllegalArgumentException("the empty path has no parent");
		}
		String[] bStrings = new String[steps.length - 1];
		for (int i=0 ; i<bStrings.length ; i++)
		{
			bStrings[i] = steps[i];
		}
		return new FullPathName(bStrings);
	}
	
	public FullPathName extend(String lastStep)
	{
		// Copies the steps, so the new path does not share an array with this one.
		String[] bStrings = new String[steps.length + 1];
		for (int i=0 ; i<steps.length ; i++)
		{
			bStrings[i] = steps[i];
		}
		bStrings[steps.length] = lastStep;
		return new FullPathName(bStrings);
	}
    
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        if (!(o instanceof FullPathName))
            return false;
        FullPathName fo = (FullPathName) o;
        if (steps.length != fo.steps.length)
            return false;
        for (int i=0 ; i<steps.length ; i++)
        {
            if (!steps[i].equals(fo.steps[i]))
                return false;
        }
        return true;
    }
    
    public int hashCode()
    {
        // Order-insensitive sum: [a b] and [b a] hash the same, and equals separates them.
        int ans = steps.length;
        for (int i=0 ; i<steps.length ; i++)
        {
            ans += steps[i].hashCode();
        }
        return ans;
    }
    
    /**
     * Command-line check: parses each argument relative to the previous argument's parent.
     */
    public static void main(String[] args)
    {
        FullPathName n = null;
        for (int i=0 ; i<args.length ; i++)
        {
            try
            {
                n = parse(n, args[i]);
                System.out.println("n[" + i + "] = " + n);
                n = n.parent();
                System.out.println("parent = " + n);
            }
            catch (Throwable x)
            {
                x.printStackTrace();
            }
        }
    }
}
