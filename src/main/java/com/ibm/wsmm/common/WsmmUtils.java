package com.ibm.wsmm.common;

import com.ibm.wsmm.log.FmtUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * A static holder of array, comparison and reallocation helpers. Every method is static, and none
 * keeps state between calls.
 */
public class WsmmUtils extends FmtUtils
{
   /**
    * A shared key prefix. Keep it unchanged, because it is part of every key built from it.
    */
   public static final String classWeightPrefix = "class-weight-";
   
   /** 
    * Returns a string where the first occurrence of string s1 has
    * been replaced with string s2.
    * 
    * @param  s the string to be searched for an occurrence of s1
    * @param  s1 the string to replace with s2
    * @param  s2 the string to replace the first occurrence of s1 with
    * @return the new string where the first occurrence of s1 has been replaced
    *         with s2, or s itself if s1 does not occur
    */
   public static String replace(String s, String s1, String s2) {
      // Only the first match is replaced. An empty s1 matches at index 0, so s2 is put in front of
      // s, e.g. replace("ab", "", "x") gives "xab".
      int idx = s.indexOf(s1);
      // With no match the same instance is returned, not a copy.
      if (idx < 0) return s;
      // The tail starts right after the matched text, e.g. replace("a.b.c", ".", "/") gives
      // "a/b.c".
      return s.substring(0,idx) + s2 + s.substring(idx + s1.length());
   }

   // ==========================================================================
   // arrays
   // ==========================================================================   
   
   /** 
    * Merges two boolean arrays and returns the result
    * as new boolean array.
    * 
    * @param  a first array 
    * @param  b second array 
    * @return the merged boolean array 
    * @throws NullPointerException if a is null
    * @throws NullPointerException if b is null
    */
   public static boolean[] concat_BA(boolean[] a, boolean[] b)
   {
      boolean[] res;
      int na = a.length;
      int nb = b.length;
      
      // The result is always a fresh array, even when one or both inputs are empty. The caller may
      // change it without touching a or b.
      res = new boolean[na + nb];
      for (int i = 0; i < na; i++) res[i] = a[i];
      for (int i = 0; i < nb; i++) res[na+i] = b[i];
      
      return res;
   }   
   
   /** 
    * Merges two byte arrays and returns the result as new byte array.
    * 
    * @param  a first array 
    * @param  b second array 
    * @return the merged byte array 
    * @throws NullPointerException if a is null
    * @throws NullPointerException if b is null
    */
   public static byte[] concat_BA(byte[] a, byte[] b)
   {
      byte[] res;
      int na = a.length;
      int nb = b.length;
      
      res = new byte[na + nb];
      for (int i = 0; i < na; i++) res[i] = a[i];
      for (int i = 0; i < nb; i++) res[na+i] = b[i];
      
      return res;
   }   

   /** 
    * Merges two int arrays and returns the result as new integer array.
    * 
    * @param  a first array 
    * @param  b second array 
    * @return the merged integer array 
    * @throws NullPointerException if a is null
    * @throws NullPointerException if b is null
    */
   public static int[] concat_IA(int[] a, int[] b)
   {
      int[] res;
      int na = a.length;
      int nb = b.length;
      
      res = new int[na + nb];
      for (int i = 0; i < na; i++) res[i] = a[i];
      for (int i = 0; i < nb; i++) res[na+i] = b[i];
      
      return res;
   }   
   
   /** 
    * Merges two long arrays and returns the result as new long array.
    * 
    * @param  a first array 
    * @param  b second array 
    * @return the merged long array 
    * @throws NullPointerException if a is null
    * @throws NullPointerException if b is null
    */
   public static long[] concat_LA(long[] a, long[] b)
   {
      long[] res;
      int na = a.length;
      int nb = b.length;
      
      res = new long[na + nb];
      for (int i = 0; i < na; i++) res[i] = a[i];
      for (int i = 0; i < nb; i++) res[na+i] = b[i];
      
      return res;
   }   

   /** 
    * Merges two float arrays and returns the result as new float array.
    * 
    * @param  a first array 
    * @param  b second array 
    * @return the merged float array 
    * @throws NullPointerException if a is null
    * @throws NullPointerException if b is null
    */
   public static float[] concat_FA(float[] a, float[] b)
   {
      float[] res;
      int na = a.length;
      int nb = b.length;
      
      res = new float[na + nb];
      for (int i = 0; i < na; i++) res[i] = a[i];
      for (int i = 0; i < nb; i++) res[na+i] = b[i];
      
      return res;
   }   
   
   /** 
    * Merges two double arrays and returns the result as new double array.
    * 
    * @param  a first array 
    * @param  b second array 
    * @return the merged double array 
    * @throws NullPointerException if a is null
    * @throws NullPointerException if b is null
    */
   public static double[] concat_DA(double[] a, double[] b)
   {
      double[] res;
      int na = a.length;
      int nb = b.length;
      
      res = new double[na + nb];
      for (int i = 0; i < na; i++) res[i] = a[i];
      for (int i = 0; i < nb; i++) res[na+i] = b[i];
      
      return res;
   }   
   
   /** 
    * Merges two strings arrays and returns the result as new String array.
    * 
    * @param  a first array 
    * @param  b second array 
    * @return the merged String array 
    * @throws NullPointerException if a is null
    * @throws NullPointerException if b is null
    */
   public static String[] concat_SA(String[] a, String[] b)
   {
      String[] res;
      int na = a.length;
      int nb = b.length;
      
      // Only references are copied. Result slots point to the same String objects as the inputs.
      res = new String[na + nb];
      for (int i = 0; i < na; i++) res[i] = a[i];
      for (int i = 0; i < nb; i++) res[na+i] = b[i];
      
      return res;
   }   
   
   /** 
    * Merges two arrays into the given storage array and returns it.
    * 
    * @param  a first array 
    * @param  b second array 
    * @param  res storage array whose length must equal the sum of both lengths
    * @return the merged array 
    * @throws NullPointerException if a is null
    * @throws NullPointerException if b is null
    * @throws IllegalArgumentException if res has the wrong length
    */
   public static <T> T[] concat(T[] a, T[] b, T[] res)
   {
      int na = a.length;
      int nb = b.length;
      
      // The length must match exactly. A longer res is rejected too, so no trailing slots are ever
      // left stale.
      if (res.length != na + nb)
         throw new IllegalArgumentException();
      // If a and b are both res, or overlap it, copying a first overwrites parts of b before they
      // are read.
      for (int i = 0; i < na; i++) res[i] = a[i];
      for (int i = 0; i < nb; i++) res[na+i] = b[i];
      
      return res;
   }
   
   /** 
    * Merges two arrays and returns the result as new array.
    * 
    * @param  a first array 
    * @param  b second array 
    * @return the merged array 
    * @throws NullPointerException if a is null
    * @throws NullPointerException if b is null
    */
   public static Object[] concat_OA(Object[] a, Object[] b)
   {
      Object[] res;
      int na = a.length;
      int nb = b.length;
      
      // The runtime type is always Object[], whatever the element type of a and b, so casting the
      // result to a narrower array type fails.
      res = new Object[na + nb];
      for (int i = 0; i < na; i++) res[i] = a[i];
      for (int i = 0; i < nb; i++) res[na+i] = b[i];
      
      return res;
   }
   
   /** 
    * Merges two arrays and returns the result.
    * 
    * @param  a first array 
    * @param  b second array 
    * @param  res storage array whose length must equal the sum of both lengths
    * @return the merged array 
    * @throws NullPointerException if a is null
    * @throws NullPointerException if b is null
    * @throws IllegalArgumentException if res has the wrong length
    */
   public static Object[] concat_OA(Object[] a, Object[] b, Object[] res)
   {
      int na = a.length;
      int nb = b.length;
      
      // Same exact-length rule as the generic concat. Here the exception carries a message.
      if (res.length != na + nb)
         throw new IllegalArgumentException("Wrong storage length");
      for (int i = 0; i < na; i++) res[i] = a[i];
      for (int i = 0; i < nb; i++) res[na+i] = b[i];
      
      return res;
   }
   
   /** 
    * Appends an element to an array and returns the
    * result as new array.
    * 
    * @param  a the array 
    * @param  s the element which is appended at the end of a
    * @return the merged array 
    * @throws NullPointerException if a is null
    */
   public static String[] append(String[] a, String s)
   {
      // Appending a null String is allowed and stores null in the last slot.
      String[] res = new String[a.length + 1];
      for (int i = 0; i < a.length; i++) res[i] = a[i];
      res[a.length] = s;
      return res;
   }
   
   /** 
    * Appends an element to an array and returns the
    * result as new array.
    * 
    * @param  a the array 
    * @param  b the element which is appended at the end of a
    * @return the merged array 
    * @throws NullPointerException if a is null
    */
   public static byte[] append(byte[] a, byte b)
   {
      byte[] res = new byte[a.length + 1];
      for (int i = 0; i < a.length; i++) res[i] = a[i];
      res[a.length] = b;
      return res;
   }
   
   /** 
    * Appends an element to an array and returns the
    * result as new array.
    * 
    * @param  a the array 
    * @param  x the element which is appended at the end of a
    * @return the merged array 
    * @throws NullPointerException if a is null
    */
   public static int[] append(int[] a, int x)
   {
      int[] res = new int[a.length + 1];
      for (int i = 0; i < a.length; i++) res[i] = a[i];
      res[a.length] = x;
      return res;
   }
   
   /** 
    * Appends an element to an array and returns the
    * result as new array.
    * 
    * @param  a the array 
    * @param  x the element which is appended at the end of a
    * @return the merged array 
    * @throws NullPointerException if a is null
    */
   public static long[] append(long[] a, long x)
   {
      long[] res = new long[a.length + 1];
      for (int i = 0; i < a.length; i++) res[i] = a[i];
      res[a.length] = x;
      return res;
   }
   
   /** 
    * Appends an element to an array and returns the
    * result as new array.
    * 
    * @param  a the array 
    * @param  x the element which is appended at the end of a
    * @return the merged array 
    * @throws NullPointerException if a is null
    */
   public static double[] append(double[] a, double x)
   {
      double[] res = new double[a.length + 1];
      for (int i = 0; i < a.length; i++) res[i] = a[i];
      res[a.length] = x;
      return res;
   }
   
   /** 
    * Appends an element to an array and returns the
    * result as new array.
    * 
    * @param  a the array 
    * @param  x the element which is appended at the end of a
    * @return the merged array 
    * @throws NullPointerException if a is null
    */
   public static float[] append(float[] a, float x)
   {
      float[] res = new float[a.length + 1];
      for (int i = 0; i < a.length; i++) res[i] = a[i];
      res[a.length] = x;
      return res;
   }
   
   /** 
    * Appends an element to an array.
    * 
    * @param  a the array 
    * @param  o the element which is appended at the end of a
    * @param  res storage array which must be longer than a
    * @return res, holding the elements of a followed by o
    * @throws NullPointerException if a is null
    */
   public static Object[] append(Object[] a, Object o, Object[] res)
   {
      // Only the first a.length + 1 slots of res are written. Any later slots keep their old
      // contents, and res is returned as is.
      for (int i = 0; i < a.length; i++) res[i] = a[i];
      res[a.length] = o;
      return res;
   }

   // ==========================================================================
   // equals
   // ==========================================================================

   public static boolean equals(float val1, float val2) {
      // == already covers equal values and treats 0.0f and -0.0f as equal. The NaN test adds NaN
      // == NaN, which == alone never gives.
      if (val1 == val2) return true;
      return (Float.isNaN(val1) && Float.isNaN(val2));
   }

   /**
    * Same rule for doubles: NaN equals NaN, and positive and negative zero are equal.
    */
   public static boolean equals(double val1, double val2) {
      if (val1 == val2) return true;
      return (Double.isNaN(val1) && Double.isNaN(val2));
   }

   /**
    * A null-safe equality. Two nulls are equal, and a single null never equals a non-null.
    */
   public static boolean equals(Object a, Object b) {
      if (a == null && b == null) return true;
      if (a == null || b == null) return false;
      // Object arrays, nested ones included, are compared element by element through recursion,
      // e.g. {"x", {"y"}} equals a separate {"x", {"y"}}. Primitive arrays are not Object[], so
      // they fall through to Object.equals.
      if (a instanceof Object[] && b instanceof Object[]) {
         Object[] a2 = (Object[])a;
         Object[] b2 = (Object[])b;
         if (a2.length != b2.length) return false;
         for (int i = 0; i < a2.length; ++i) {
            if (!equals(a2[i], b2[i])) return false;
         }
         return true;
      }
      // For anything that is not a pair of Object[] values, the result rests on a.equals(b).
      return a.equals(b);
   }

   /**
    * Find the index of the element in a and the correponding element in b which
    * are equal the given objects.
    * 
    * @param a first list
    * @param b second list, of the same size as a
    * @param aObj the object searched for in a
    * @param bObj the object searched for in b
    * @return the index of aObj in a if (a[i] == aObj && b[i] == bObj), and -1
    *         if not such exists
    * @throws IllegalArgumentException if there is a list size mismatch
    */
   public static int indexOf(List a, List b, Object aObj, Object bObj) {
      int len1 = a.size();
      int len2 = b.size();
      // The sizes must match before searching, so that every index looked at exists in both lists.
      if (len2 != len1) throw new IllegalArgumentException(
            "List size mismatch: " + len1 + " vs. " + len2);
      // Searches the whole range [0, size) and returns the first index where both lists match.
      return indexOf(a, b, aObj, bObj, 0, len1);
   }

   /**
    * Find the index (from idxStart up to but excluding idxEnd) of the element
    * in a and the correponding element in b which are equal the given objects.
    * 
    * @param a first list
    * @param b second list
    * @param aObj the object searched for in a
    * @param bObj the object searched for in b
    * @param idxStart first index to check
    * @param idxEnd index after the last one to check
    * @return the index of aObj in a if idxStart <= i < idxEnd and i < a.size()
    *         and i < b.size() and (a[i] == aObj && b[i] == bObj), and -1 if not
    *         such exists
    * @throws IllegalArgumentException if idxEnd is too large
    */
   public static int indexOf(List a, List b, Object aObj, Object bObj,
         int idxStart, int idxEnd) {
      int len1 = a.size();
      int len2 = b.size();
      // A negative start is clamped to 0 rather than rejected.
      int idxS = Math.max(idxStart, 0);
      // Only the end is range-checked. A start at or past idxEnd simply finds nothing and returns
      // -1.
      if (idxEnd > len1 || idxEnd > len2)
         throw new IllegalArgumentException();
      for (int i = idxS; i < idxEnd; i++) {
         // The match uses the null-safe, array-aware equals, so null entries match a null search
         // object.
         if (equals(a.get(i), aObj) && equals(b.get(i), bObj)) return i;
      }
      return -1;
   }

   /**
    * Find the index of the element in a which is equal the given object.
    * 
    * @param a the array to search
    * @param x the string to find
    * @return the index of x in a if (a[i] == x), and -1 if not such exists
    */
   public static int indexOf_SA(String[] a, String x) {
      for (int i = 0; i < a.length; i++) {
         // Null-safe: a null x matches the first null entry. Otherwise equality is decided by
         // x.equals.
         if (x==null ? a[i]==null : x.equals(a[i])) return i;
      }
      return -1;
   }

   /**
    * Find the index of the element in a which is equal the given object.
    * 
    * @param a the array to search
    * @param x the object to find
    * @return the index of x in a if (a[i] == x), and -1 if not such exists
    */
   public static int indexOf(Object[] a, Object x) {
      for (int i = 0; i < a.length; i++) {
         if (x==null ? a[i]==null : x.equals(a[i])) return i;
      }
      return -1;
   }
   
   /**
    * The result is parallel to x. res[k] is the index of x[k] in a, or -1, e.g. a={"p","q"},
    * x={"q","z"} gives {1,-1}.
    */
   public static int[] indexOf_SA_SA(String[] a, String[] x) {
      int[] res = new int[x.length];
      for (int k = 0; k < res.length; k++) {
         res[k] = indexOf_SA(a,x[k]);
      }
      return res;
   }
   
   public static Vector SA_to_VS(String[] a) {
      // The Vector copies the list, so later changes to the Vector do not write through to the
      // array.
      return new Vector(Arrays.asList(a));
   }

   // ==========================================================================
   // array alloc
   // ==========================================================================

   public static byte[] allocOrReuse_BA(byte[] b, int len) {
      // The same instance is reused only when the length matches exactly. A reused array keeps its
      // old contents and is not zeroed. A negative len throws NegativeArraySizeException.
      return (b==null || b.length != len) ? new byte[len] : b;
   }
   public static int[] allocOrReuse_IA(int[] b, int len) {
      return (b==null || b.length != len) ? new int[len] : b;
   }
   public static long[] allocOrReuse_LA(long[] b, int len) {
      return (b==null || b.length != len) ? new long[len] : b;
   }
   public static float[] allocOrReuse_FA(float[] b, int len) {
      return (b==null || b.length != len) ? new float[len] : b;
   }
   public static double[] allocOrReuse_DA(double[] b, int len) {
      return (b==null || b.length != len) ? new double[len] : b;
   }
   
   public static int[] updateOrCopy_IA(int[] b, int[] newVal) {
      // The result may be the caller's array b, overwritten in place, or a new array when the
      // lengths differ. Callers must use the returned reference.
      b = allocOrReuse_IA(b,newVal.length);
      for (int k = 0; k < newVal.length; k++) {
         b[k] = newVal[k];
      }
      return b;
   }
   
   public static double[] updateOrCopy_DA(double[] b, double[] newVal) {
      // Same reuse rule as updateOrCopy_IA. Every slot is overwritten, since the length equals
      // newVal.length.
      b = allocOrReuse_DA(b,newVal.length);
      for (int k = 0; k < newVal.length; k++) {
         b[k] = newVal[k];
      }
      return b;
   }

   
   // ==========================================================================
   // compare and convert datatypes
   // ==========================================================================
   public static int min(int a, int b) {
      return (a < b) ? a : b;   
   }
   public static int max(int a, int b) {
      return (a > b) ? a : b;
   }   
   /**
    * If either argument is NaN the comparison is false, so b is returned, e.g. max(NaN, 1f) gives
    * 1f, but max(1f, NaN) gives NaN.
    */
   public static float max(float a, float b) {
      return (a > b) ? a : b;
   }   
   
   
   public static String[] realloc(String[] old,int newlen,boolean isTruncateOk) 
   {
      // Shrinking is refused unless the caller allows truncation. The message shows both lengths.
      if (newlen < old.length && !isTruncateOk)
         throw new IllegalArgumentException("realloc(array of length "+old.length+", newlen="+newlen+")");
      // For an equal length the same instance comes back, so writes to the result also change old.
      if (newlen == old.length)
         return old;
      // Slots beyond the old length start as null, or as zero or false in the primitive overloads.
      // When truncating, the elements past newlen are dropped, e.g. length 5 to 3 keeps indexes 0
      // to 2.
      String[] res = new String[newlen];
      int n = Math.min(old.length,newlen);
      for (int k = 0; k < n; k++) {
         res[k] = old[k];
      }
      return res;
   }
   
   public static boolean[] realloc(boolean[] old,int newlen,boolean isTruncateOk) 
   {
      if (newlen < old.length && !isTruncateOk)
         throw new IllegalArgumentException("realloc(array of length "+old.length+", newlen="+newlen+")");
      if (newlen == old.length)
         return old;
      boolean[] res = new boolean[newlen];
      int n = Math.min(old.length,newlen);
      for (int k = 0; k < n; k++) {
         res[k] = old[k];
      }
      return res;
   }
   
   public static short[] realloc(short[] old,int newlen,boolean isTruncateOk) 
   {
      if (newlen < old.length && !isTruncateOk)
         throw new IllegalArgumentException("realloc(array of length "+old.length+", newlen="+newlen+")");
      if (newlen == old.length)
         return old;
      short[] res = new short[newlen];
      int n = Math.min(old.length,newlen);
      for (int k = 0; k < n; k++) {
         res[k] = old[k];
      }
      return res;
   }
   
   public static int[] realloc(int[] old,int newlen,boolean isTruncateOk) 
   {
      if (newlen < old.length && !isTruncateOk)
         throw new IllegalArgumentException("realloc(array of length "+old.length+", newlen="+newlen+")");
      if (newlen == old.length)
         return old;
      int[] res = new int[newlen];
      int n = Math.min(old.length,newlen);
      for (int k = 0; k < n; k++) {
         res[k] = old[k];
      }
      return res;
   }
   
   public static long[] realloc(long[] old,int newlen,boolean isTruncateOk) 
   {
      if (newlen < old.length && !isTruncateOk)
         throw new IllegalArgumentException("realloc(array of length "+old.length+", newlen="+newlen+")");
      if (newlen == old.length)
         return old;
      long[] res = new long[newlen];
      int n = Math.min(old.length,newlen);
      for (int k = 0; k < n; k++) {
         res[k] = old[k];
      }
      return res;
   }
   
   public static float[] realloc(float[] old,int newlen,boolean isTruncateOk) 
   {
      if (newlen < old.length && !isTruncateOk)
         throw new IllegalArgumentException("realloc(array of length "+old.length+", newlen="+newlen+")");
      if (newlen == old.length)
         return old;
      float[] res = new float[newlen];
      int n = Math.min(old.length,newlen);
      for (int k = 0; k < n; k++) {
         res[k] = old[k];
      }
      return res;
   }
   
   public static double[] realloc(double[] old,int newlen,boolean isTruncateOk) 
   {
      if (newlen < old.length && !isTruncateOk)
         throw new IllegalArgumentException("realloc(array of length "+old.length+", newlen="+newlen+")");
      if (newlen == old.length)
         return old;
      double[] res = new double[newlen];
      int n = Math.min(old.length,newlen);
      for (int k = 0; k < n; k++) {
         res[k] = old[k];
      }
      return res;
   }
}
