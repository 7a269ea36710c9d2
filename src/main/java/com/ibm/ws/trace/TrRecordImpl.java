package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrEnvironment;
import com.ibm.wsspi.trace.TrField;
import com.ibm.wsspi.trace.TrPrimitive;
import com.ibm.wsspi.trace.TrRecord;
import com.ibm.wsspi.trace.TrRecordDescriptor;
import com.ibm.wsspi.trace.TrTime;
import com.ibm.wsspi.trace.TrTypeDescriptor;

import java.util.ArrayList;
import java.util.Map;

/**
 * Trace record containing a group of fields.
 */
public class TrRecordImpl extends TrFieldImpl implements TrRecord {

  private TrTime time = null;
  private int traceLevel;
  private final ArrayList<TrFieldImpl> fields = new ArrayList<TrFieldImpl>();
  private final String requestId;
  private final TrManagerImpl mgr;
  private final TrEnvironment env;

  public TrRecordImpl(TrRecordDescriptorImpl recordDescriptor, String requestId, TrManagerImpl mgr) {
    super(recordDescriptor);
    this.requestId = requestId;
    this.mgr = mgr;
    this.env = mgr.getEnv();
  }

  public TrRecordDescriptor getRecordDescriptor() {
    return (TrRecordDescriptor) getTypeDescriptor();
  }

  public TrTime getTime() {
    return time;
  }

  public TrField getField(int i) {
    return fields.get(i);
  }

  /**
   * Get all of the immediate and imbedded fields.
   * 
   * @return array of TrField
   */
  public TrField[] getFields() {
    return fields.toArray(NO_FIELDS);
  }

  /**
   * Get a key for this record. The key is a concatenated string where each field
   * of this record and its nested records that is marked as a "key"
   * is included in the string.
   * 
   * @return the key for this record
   */
  public String getKey() {
    StringBuffer sb = new StringBuffer();
    addKey(sb, 0);
    String result = sb.toString();
    if (env.isDebugEnabled())
      env.debug("getKey key=" + result);
    return result;
  }

  /**
   * Nested key fields are wrapped in parentheses. For example, a top-level key a=1 followed by a
   * nested record holding keys b=2 and c=3 gives "a=1(b=2,c=3)", with no separator before the
   * group.
   */
  private void addKey(StringBuffer sb, int level) {
    boolean firstKey = true;

    for (final TrFieldImpl f : fields) {
      if (f instanceof TrRecordImpl) {
        TrRecordImpl rec = (TrRecordImpl) f;
        rec.addKey(sb, level+1);
      }
      else if (f.isKey()) {
        if (!firstKey) {
          sb.append(",");
        }
        else if (level > 0) {
          sb.append("(");
        }

        sb.append(f.getName()).append("=").append(f.getValue());
        firstKey = false;
      }

    }
    if (!firstKey && level > 0) {
      sb.append(")");
    }

  }
  
  /**
   * Put the names and values of the key or nonkey fields in the map.
   * 
   * @param map Map in which to put the names and values 
   * @param key whether to write keys or nonkeys
   */
  public void putFieldNameValues(Map<String,Object> map, boolean key) {
    putFieldNameValues(map, key, "");
  }

  /**
   * Put the names and values of the key or nonkey fields in the map.
   * 
   * @param map Map in which to put the names and values 
   * @param key whether to write keys or nonkeys
   * @param prefix prefix to place on field names
   */
  private void putFieldNameValues(Map<String, Object> map, boolean key, String prefix) {
	// Map keys are the field names prefixed with the names of the records that hold them.
	String prefixWithRecord = prefix + getRecordDescriptor().getName();
    for (final TrFieldImpl f : fields) {
      if (f instanceof TrRecordImpl) {
        TrRecordImpl rec = (TrRecordImpl) f;
        rec.putFieldNameValues(map, key, prefixWithRecord + ".");
      }
      else if (f.isKey() == key) {
        String name = f.getName();
        map.put(prefixWithRecord + "." + name, f.getValue());
      }

    }

  }

  public void read(ByteReader br) throws Exception {
    time = (TrTime) TrPrimitive.Time.readSingleValue(br, null);
    readType(br);
  }

  @Override
  protected Object readSingleValue(ByteReader br) throws Exception {
    // Fields whose trace level is above the level read for this record were not written, so they
    // are skipped with no bytes consumed. The order must match the writer's descriptor order.
    for (final TrTypeDescriptor typeDescriptor : getRecordDescriptor().getTypeDescriptors()) {
      if (traceLevel < typeDescriptor.getTraceLevel()) {
        if (env.isDebugEnabled())
          env.debug("skipping " + typeDescriptor.getPath() + " at trace level " + typeDescriptor.getTraceLevel());
        continue;
      }
      TrFieldImpl field;

      if (typeDescriptor instanceof TrRecordDescriptorImpl)
        field = new TrRecordImpl((TrRecordDescriptorImpl) typeDescriptor, requestId, mgr);
      else
        field = new TrFieldImpl((TrFieldDescriptorImpl) typeDescriptor);
      field.readType(br);
      fields.add(field);

    }
    return this;
  }

  @Override
  protected void readType(ByteReader br) throws Exception {
    // The trace level precedes the field data in the stream, so it must be read before
    // super.readType reads the fields.
    traceLevel = TrPrimitive.Int.readInt(br);
    if (env.isDebugEnabled())
      env.debug("trace level of " + getTypeDescriptor().getPath() + " is " + traceLevel);
    super.readType(br);
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    format(null, sb, 0);
    return sb.toString();
  }

  @Override
  protected void doFormat(TrFormat format, StringBuffer sb, int level) {
	  
    // Only the top-level record prints the request id, time and full path. Nested records print
    // name=[...].
    if (level == 0) {
      if (requestId != null) {
        sb.append(requestId).append(" ");
      }
      sb.append(time).append(" ").append(getRecordDescriptor().getPath());
    }
    else {
      sb.append(getRecordDescriptor().getName()).append("=[");
    }
    // A nested record's first value follows "[" with no separator.
    String separator = (level == 0) ? ", " : "";
    for (int i = 0; i < fields.size(); i++) {
      final TrFieldImpl tr = fields.get(i);
      // Nested records are always shown; the format filter applies only to plain fields.
      if (tr instanceof TrRecordImpl) {
        sb.append(separator);
        separator = ", ";
        ((TrRecordImpl) tr).doFormat(format, sb, level + 1);
      }
      else if (format == null || format.isEnabled(tr.getFieldDescriptor())) {
        sb.append(separator);
        separator = ", ";
        tr.format(format, sb, level + 1);
      }
    }
    if (level != 0) {
      sb.append("]");
    }

  }

  private final static TrFieldImpl[] NO_FIELDS = new TrFieldImpl[0];
}
