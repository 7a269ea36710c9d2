package com.ibm.ws.trace;

import com.ibm.wsspi.trace.TrContext;
import com.ibm.wsspi.trace.TrEnvironment;
import com.ibm.wsspi.trace.TrGroup;
import com.ibm.wsspi.trace.TrManager;
import com.ibm.wsspi.trace.TrRecordDescriptor;
import com.ibm.wsspi.trace.TrRecordReader;
import com.ibm.wsspi.trace.TrScope;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class TrManagerImpl
        implements TrManager
{
    /**
     * Upper bounds on how many released buffers and blocks are kept for reuse. Both are read once
     * from system properties when the class loads, and a non-numeric value makes class loading
     * fail with NumberFormatException.
     */
    private static final int MAX_BUFFERS;
    private static final int MAX_BLOCKS;

    private final TrEnvironment env;
    private boolean enabled = true;
    private ObjectCache objectCache;

    private TrGroupImpl rootGroup;
    private final Map<String, TrDestination> destinations = new HashMap<String, TrDestination>();
    private final Map<String, TrScopeImpl> scopes = new HashMap<String, TrScopeImpl>();
    private TrRecordDescriptorImpl nullRecordDescriptor;

    private final Map<String, TrNameImpl> nameMap = new HashMap<String, TrNameImpl>();
    private final Stack<TrContextImpl> contextPool = new Stack<TrContextImpl>();
    private final ArrayList<TrRecordDescriptorImpl> recordRegistry = new ArrayList<TrRecordDescriptorImpl>();
    private final Stack<Buffer> bufferCache = new Stack<Buffer>();
    private final Stack<Buffer.Block> blockCache = new Stack<Buffer.Block>();
    private TrRecordDescriptor fileRecordDescriptor;
    private TrRecordDescriptor idRecordDescriptor;
    private TrRecordDescriptor[] traceRecordDescriptors;

    private TraceXmlParser traceXmlParser;
    private TrLoggerImpl logger;
    private TrContext traceDisabledContext;

    static {
        String limit = System.getProperty("trace.buffer.maxBuffers",
                                          "1000");
        MAX_BUFFERS = Integer.parseInt(limit);

        limit = System.getProperty("trace.buffer.maxBlocks",
                                   "200");
        MAX_BLOCKS = Integer.parseInt(limit);
    }

    /**
     * Any exception during setup leaves the manager disabled and reports it, rather than failing
     * construction. A disabled manager hands out null objects (TrScopeImpl.NULL, the null record
     * descriptor, the disabled context) instead of real ones.
     */
    public TrManagerImpl(TrEnvironment env,
                         InputStream in) {
        this.env = env;

        try {
            if (env.enableOutput()) {
                env.getLogDirectory().mkdirs();
            }

            // The root group and null record descriptor are created before anything that may look
            // names up or register records. The null descriptor registers itself, so it takes
            // registry index 0.
            rootGroup = new TrGroupImpl(null,
                                        this);
            nullRecordDescriptor = new TrRecordDescriptorImpl("___null___",
                                                              this);
            traceXmlParser = new TraceXmlParser(this);
            objectCache = new ObjectCache(this);
            objectCache.init(in);
            if (env.enableOutput()) {
                logger = new TrLoggerImpl(this);
                logger.start();
            }
            // Taken before any context is returned, so the pool never holds this instance.
            // putContext refuses it by identity, so it is never recycled or re-initialised by a
            // caller.
            traceDisabledContext = getContext(); // need this to not be in pool
            // These run after the parser and object cache exist but before env.configure, so
            // configuration can rely on both trace descriptors already being present.
            fileRecordDescriptor = getRecordDescriptor("trace.file");
            idRecordDescriptor = getRecordDescriptor("trace.id");
            traceRecordDescriptors = new TrRecordDescriptor[] {
                                                               fileRecordDescriptor,
                                                               idRecordDescriptor
            };
            env.configure(this);
        } catch (Exception ex) {
            enabled = false;
            env.reportException(ex);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public TrEnvironment getEnv() {
        return env;
    }

    public ObjectCache getObjectCache() {
        return objectCache;
    }

    public TraceXmlParser getTraceXmlParser() {
        if (traceXmlParser == null) {
            throw new IllegalStateException("not yet initialized");
        }
        return traceXmlParser;
    }

    /**
     * The stream opened here is passed to the parser; this method does not close it.
     */
    public void configure(File file)
                    throws Exception {
        traceXmlParser.parse(new FileInputStream(file),
                             file.getPath());
    }

    /**
     * Failures are printed to System.out and swallowed, so one bad trace XML does not stop the
     * caller. The parsed XML is stored in the object cache only when output is enabled.
     */
    protected void parseXml(InputStream in,
                            String file) {

        if (env.isDebugEnabled()) {
            env.debug("parseXml " + file);
        }

        try {
            TraceXml traceXml = new TraceXml(file,
                                             Util.toBytes(in));
            traceXml.parse(traceXmlParser);
            if (env.enableOutput()) {
                objectCache.storeObject(traceXml,
                                        true);
            }
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
        }
    }

    public TrRecordReader getRecordReader(String file)
                    throws Exception {
        return new TrRecordReaderImpl(file,
                                      this);

    }

    public TrRecordReader getRecordReader(InputStream in)
                    throws Exception {
        return new TrRecordReaderImpl(in,
                                      this);
    }

    /**
     * Get the destination with the specified name. If the destination does not
     * yet exist, it is created.
     *
     * @param name
     */
    synchronized public TrDestination getDestination(String name) {
        TrDestination destination = destinations.get(name);
        if (destination == null) {
            destination = new TrDestination(name,
                                            this);
            destinations.put(name,
                             destination);
        }
        return destination;
    }

    public TrLoggerImpl getLogger() {
        return logger;
    }

    /**
     * Returns null, not TrScopeImpl.NULL, when the scope is unknown and create is false; setTrace
     * relies on this to report an unknown scope. Any exception during creation is reported and
     * yields TrScopeImpl.NULL.
     */
    public synchronized TrScope getScope(String pathName,
                                         boolean create) {
        if (!enabled) {
            return TrScopeImpl.NULL;
        }

        try {
            TrScopeImpl scope = scopes.get(pathName);
            if (scope != null) {
                return scope;
            }
            if (create) {
                scope = new TrScopeImpl(pathName,
                                        this);
                scope.setBooleanExpressionFactory(Main.getEnv().getBooleanExpressionFactory(pathName));
                scopes.put(pathName,
                           scope);
            }
            return scope;
        } catch (Exception ex) {
            env.reportException(ex);
        }
        return TrScopeImpl.NULL;
    }

    public TrGroup getRootGroup() {
        return rootGroup;
    }

    /**
     * Returns the shared disabled context when tracing is off or the scope yields no trace spec
     * for the object. Only a real pooled context gets a spec attached.
     */
    public TrContext obtainContext(TrScope scope,
                                   Object that) {
        if (!enabled) {
            if (env.isDebugEnabled()) {
                env.debug("disabled");
            }
            return traceDisabledContext;
        }

        TrScopeImpl scopeImpl = (TrScopeImpl) scope;

        if (env.isDebugEnabled()) {
            env.debug("obtainContext: " + scopeImpl);
        }

        TrSpec spec = scopeImpl.getTraceSpec(that);
        if (spec == null) {
            if (env.isDebugEnabled()) {
                env.debug("obtainContext-->traceDisabledContext=" + traceDisabledContext);
            }
            return traceDisabledContext;
        }

        TrContextImpl ctx = getContext();

        ctx.init(scope);
        ctx.setTraceSpec(spec);

        if (env.isDebugEnabled()) {
            env.debug("obtainContext-->ctx=" + ctx);
        }

        return ctx;

    }

    public TrContext obtainContext(TrScope scope) {

        if (!enabled) {
            if (env.isDebugEnabled()) {
                env.debug("disabled");
            }
            return traceDisabledContext;
        }

        TrContextImpl ctx = getContext();
        ctx.init(scope);
        return ctx;
    }

    /**
     * Contexts are recycled through a stack. A new one is made only when the pool is empty, and
     * the pool has no upper bound.
     */
    synchronized protected TrContextImpl getContext() {
        if (contextPool.empty()) {
            return new TrContextImpl(this);
        }
        return contextPool.pop();
    }

    synchronized protected void putContext(TrContextImpl ctf) {
        if (ctf == traceDisabledContext) {
            return;
        }
        contextPool.push(ctf);
    }

    /**
     * Return a String containing information about all of the TrGroups, TrRecordDescriptors, and TrFieldDescriptors.
     * Showing information about deeper levels in the hierarchy might make the output too long.
     *
     * @return String containing all trace info
     */
    public String getAllTraceInfo() {
        return getAllTraceInfo(Integer.MAX_VALUE);
    }

    public String getAllTraceInfo(int depth) {
        return getTraceInfo((TrNameImpl) getRootGroup(),
                            depth);
    }

    /**
     * Get information about a group, record descriptor, or field descriptor.
     *
     * @param pathName path name
     * @return information about group, record descriptor, or field descriptor
     */
    public String getTraceInfo(String pathName) {
        return getTraceInfo(pathName,
                            Integer.MAX_VALUE);
    }

    /**
     * Get information about a group, record descriptor, or field descriptor.
     *
     * @param pathName path name
     * @param depth    depth of subtree printed
     * @return information about group, record descriptor, or field descriptor
     */
    public String getTraceInfo(String pathName,
                               int depth) {
        return getTraceInfo(findName(pathName,
                                     "group, record, or field"),
                            depth);
    }

    /**
     * Return a String containing information about the given item and its subelements.
     *
     * @param item  item whose trace info is to be returned
     * 
     * @param depth maximum depth of "subtree" to traverse for subelements
     * @return String
     */
    private String getTraceInfo(TrNameImpl item,
                                int depth) {

        // When disabled, the empty string is returned for any existing item. An unknown path still
        // throws from findName before this point.
        if (!enabled) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        item.addTraceInfo(0,
                          depth,
                          sb);
        return sb.toString();
    }

    /**
     * Only existing scopes can be changed here; this method never creates a scope.
     */
    public void setTrace(String pathName,
                         String what,
                         String how)
                    throws Exception {

        if (!enabled) {
            return;
        }

        TrScopeImpl scope = (TrScopeImpl) getScope(pathName,
                                                   false);

        if (scope == null) {
            throw new IllegalArgumentException("unknown scope: '" + pathName + "'");
        }

        scope.setTraceSpec(what,
                           how);
    }

    /**
     * Find a TrRecordDescriptor with the specified pathname;
     *
     * @param pathName pathName of the TrRecordDescriptor
     * @return TrRecordDescriptor, or the null record descriptor if not found
     */
    public TrRecordDescriptor findRecordDescriptor(String pathName) {

        if (!enabled) {
            return nullRecordDescriptor;
        }

        try {
            TrNameImpl name = findName(pathName,
                                       "record");
            if (!(name instanceof TrRecordDescriptor)) {
                throw new IllegalArgumentException("'" + pathName + "' is not a record descriptor: " + name);
            }
            return (TrRecordDescriptor) name;
        } catch (Exception ex) {
            env.reportException(ex);
        }
        return nullRecordDescriptor;
    }

    /**
     * Convenience method to create a new group in its parent group.
     *
     * @param parent parent group pathname
     * @param name   group name
     * @return new TrGroup
     */
    public TrGroupImpl getGroup(String parent,
                                String name) {
        return getGroup(Util.makePath(parent,
                                      name));
    }

    /**
     * Get a TrGroup with the specified pathname. If the TrGroup does not yet
     * exist, it is created.
     *
     * @param pathName pathname of the group
     * @return TrGroup
     */
    public TrGroupImpl getGroup(String pathName) {
        TrNameImpl name = getName(pathName,
                                  TrNameFactory.Group);
        if (name instanceof TrGroupImpl) {
            return (TrGroupImpl) name;
        }
        throw new IllegalArgumentException("'" + pathName + "' does not reference a group");
    }

    /**
     * Convenience method to create a new TrRecordDescriptor in its parent group.
     *
     * @param parent parent group pathname
     * @param name   record descriptor name
     * @return new TrRecordDescriptor
     */
    public TrRecordDescriptorImpl getRecordDescriptor(String parent,
                                                      String name) {
        return getRecordDescriptor(Util.makePath(parent,
                                                 name));
    }

    /**
     * Get a TrRecordDescriptor with the specified pathname. If the
     * TrRecordDescriptor does not yet exist, it is created.
     *
     * @param pathName pathname of the TrRecordDescriptor
     * @return TrRecordDescriptor
     */
    public TrRecordDescriptorImpl getRecordDescriptor(String pathName) {

        // When disabled, the null descriptor is returned without creating or registering a name.
        if (!enabled) {
            return nullRecordDescriptor;
        }

        TrNameImpl name = getName(pathName,
                                  TrNameFactory.RecordDescriptor);
        if (name instanceof TrRecordDescriptorImpl) {
            return (TrRecordDescriptorImpl) name;
        }
        throw new IllegalArgumentException("'" + pathName + "' does not reference a record");
    }

    /**
     * Convenience method to create a new TrFieldDescriptor in its parent group.
     *
     * @param parent parent group pathname
     * @param name   field descriptor name
     * @return new TrFieldDescriptor
     */
    public TrFieldDescriptorImpl getFieldDescriptor(String parent,
                                                    String name) {
        return getFieldDescriptor(Util.makePath(parent,
                                                name));
    }

    /**
     * Get a TrFieldDescriptor with the specified pathname. If the
     * TrFieldDescriptor does not yet exist, it is created.
     *
     * @param pathName pathname of the TrFieldDescriptor
     * @return TrFieldDescriptor
     */
    public TrFieldDescriptorImpl getFieldDescriptor(String pathName) {

        TrNameImpl name = getName(pathName,
                                  TrNameFactory.FieldDescriptor);
        if (name instanceof TrFieldDescriptorImpl) {
            return (TrFieldDescriptorImpl) name;
        }
        throw new IllegalArgumentException("'" + pathName + "' does not reference a field");
    }

    /**
     * Configure the trace system using an XML file.
     *
     * @param file XML file name
     */
    public void configure(String file)
                    throws Exception {
        traceXmlParser.parse(file);
    }

    /**
     * Return the TrNameImpl of the given pathname.
     *
     * @param pathName pathname of the desired name
     * @return TrNameImpl
     */
    protected TrNameImpl getName(String pathName) {
        return nameMap.get(pathName);
    }

    protected TrNameImpl findName(String pathName,
                                  String what) {
        TrNameImpl name = getName(pathName);
        if (name == null) {
            throw new IllegalArgumentException("unknown " + what + " name: '" + pathName + "'");
        }
        return name;
    }

    /**
     * Return the TrNameImpl of the given pathname, creating it with the factory if needed.
     *
     * @param pathName pathname of the desired name
     * @return TrNameImpl
     */
    synchronized protected TrNameImpl getName(String pathName,
                                              TrNameFactory factory) {
        TrNameImpl name = nameMap.get(pathName);

        if (name == null) {
            name = factory.createName(pathName,
                                      this);
            nameMap.put(pathName,
                        name);
        } else {
            if (name.getClass() != factory.getNameClass()) {
                throw new IllegalArgumentException("'" + pathName + "' references a '" + TrNameFactory.objectToName(name) + "' but is expecting a '" +
                                                   factory.getName() + "'");
            }
        }
        return name;
    }

    /**
     * Register a TrRecordDescriptorImpl and return its index.
     *
     * @param recordDescriptor
     */
    synchronized protected int registerRecordDescriptor(TrRecordDescriptorImpl recordDescriptor) {
        int i = recordRegistry.size();
        recordRegistry.add(recordDescriptor);
        if (env.isDebugEnabled()) {
            env.debug("registerRecordDescriptor rd=" + recordDescriptor.getPath() + ", index=" + i);
        }
        return i;
    }

    /**
     * Return the TrRecordDescriptorImpl with the specified index.
     *
     * @param index
     */
    synchronized protected TrRecordDescriptorImpl getRecordDescriptor(int index) {
        return recordRegistry.get(index);
    }

    /**
     * The cache lock is held only while popping, so allocating a new Buffer happens outside it.
     */
    public Buffer obtainBuffer() {
        Buffer buffer = null;
        synchronized (bufferCache) {
            if (!bufferCache.isEmpty()) {
                buffer = bufferCache.pop();
            }
        }
        if (buffer == null) {
            buffer = new Buffer(this);
        }
        return buffer;
    }

    /**
     * Buffers beyond MAX_BUFFERS are dropped for garbage collection. Unlike blocks, a buffer is
     * not reset here.
     */
    protected void release(Buffer buffer) {
        synchronized (bufferCache) {
            if (bufferCache.size() < MAX_BUFFERS) {
                bufferCache.push(buffer);
            }
        }
    }

    protected Buffer.Block obtainBufferBlock() {
        Buffer.Block block = null;
        synchronized (blockCache) {
            if (!blockCache.isEmpty()) {
                block = blockCache.pop();
            }
        }
        if (block == null) {
            block = new Buffer.Block(this);
        }
        return block;
    }

    /**
     * Blocks are reset only when they are kept; blocks over the limit are discarded as they are.
     */
    protected void release(Buffer.Block block) {
        synchronized (blockCache) {
            if (blockCache.size() < MAX_BLOCKS) {
                block.reset();
                blockCache.push(block);
            }
        }
    }

    protected TrRecordDescriptor getFileRecordDescriptor() {
        return fileRecordDescriptor;
    }

    protected TrRecordDescriptor getIdRecordDescriptor() {
        return idRecordDescriptor;
    }

    /**
     * Compares by identity, so only the exact manager-owned trace.file and trace.id descriptors
     * match.
     */
    public boolean isTraceRecordDescriptor(TrRecordDescriptor rd) {
        for (TrRecordDescriptor trd : traceRecordDescriptors) {
            if (trd == rd) {
                return true;
            }
        }
        return false;
    }
}
