package com.ibm.wsmm.grm;

import com.ibm.ws.xd.arfm.placement.DemandPredictorWsmmUniform;
import com.ibm.ws.xd.workprofiler.AlphaCalculator;
import com.ibm.ws.xd.workprofiler.kappa.KappaCalculator;
import com.ibm.wsmm.comm.WsmmResultsMessage;
import com.ibm.wsmm.common.ClassParams;
import com.ibm.wsmm.common.EvaldStats;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.Tier;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.CapacityMessage;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.model.ClassObs;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.FullModuleParms;
import com.ibm.wsmm.rqm.ModuleParms;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.SubclassParms;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class Controller
    {
      public static class Answer
      { public WsmmResultsMessage[] resultses; public EvaldStats evaldStats; }

      private final WsmmFullAdapter adapter;
      private final GRMConfig GRMConf;
      private final boolean useKappa;
      private final String constellationId;
      private final String targetCellName;


      /**
       * The logger for this class.
       */
      private final Logger logger, detailLogger;

      private final Hashtable<String,GatewayData> gwDatas;

      private final NodesThroughputData ntd;

      private static class LiveCtl
      {
        public LiveCtl(String cellName, String mNodName, int index) {
          this.index=index;
          relMNodName=mkCounter(mNodName);
          fqMNodName
            =FullPathName.cellQualifyName(cellName,relMNodName);
        }


        /**
         * The limit is a long but defaults to Integer.MAX_VALUE.
         */
        public long liveLimit=Integer.MAX_VALUE;
        public int nRemGws;
        public long livexcess, bAllocSum;
        public String relMNodName, fqMNodName;
        public int index, modIdx;

        public String toString() {
          return "{liveLimit="+liveLimit+", nRemGws="+nRemGws
            +", livexcess="+livexcess+", bAllocSum="+bAllocSum
            +", index="+index+", modIdx="+modIdx+"}";
        }
      }

      private int numLcs=0;
      private final HashMap<String,LiveCtl> nameToLiveCtl=new HashMap<String,LiveCtl>();
      private LiveCtl[] liveCtlsA=new LiveCtl[0];
      private String[] relCntMNodNamesA=new String[0];
      private Set<String> relCntMNodNameSet=new HashSet<String>();
      private String[] fqCntMNodNamesA=new String[0];

      private final Vector<FullModuleParms> fullModParmsV
        =new Vector<FullModuleParms>();
      private String[] fullModNames=new String[0];
      private Map<String,Boolean> moduleIgnoresWlm
        =new HashMap<String,Boolean>();
      private final Hashtable<String,Integer> fullModIdxes
        =new Hashtable<String,Integer>();

      /** Modules which have been marked as unlimited by stats. */
      private Set<String> unlimitedFqModNames=new HashSet<String>();



      private final Hashtable<String,SubclassParms> scParmses
        =new Hashtable<String,SubclassParms>();

      private int[][] stkWgt=null;

      private String[] fqNodeNames=null;
      private KappaCalculator kappaCalculator=null;
      private AlphaCalculator alphaCalculator=null;

      private final DemandPredictorWsmmUniform dempred;




      private class SCData
      {
        public SCResult result;
        public ClassParams parms;
        public long violStart;
        public boolean isViolating, alert;
        public int alertCount=-1;
      }
      private class TCData
      {
        public TCResult result;
        public ClassParams parms;
        public long violStart;
        public boolean isViolating, alert;
        public int alertCount=-1;
      }
      private final Map<String,SCData> scToData
        =new HashMap<String,SCData>();
      private final Map<String,TCData> tcToData
        =new HashMap<String,TCData>();

      public final Map<String,CtlrNodeData> xdSvrTable
        =new HashMap<String,CtlrNodeData>();

      private long lastCapTime=(long)-1;


      private void midConsumeStats(String gwName, QStats stats,
                                   boolean[] cbCompleted,
                                   boolean newGw) {
        EvaldStats evaldStats=null;

        if(detailLogger.isEntryEnabled())
          detailLogger.entry("midConsumeStats","Gateway: "+gwName
                         +" QStats.endTime: "+stats.endTime
                         +" new gateway="+newGw);

        GatewayData gwData=gwDatas.get(gwName);
        String fqMName=gwData.getFqModule();
        // The module's unlimited mark follows the latest stats, so a later limited report clears
        // it.
        if(stats.unlimited)
          unlimitedFqModNames.add(fqMName);
        else unlimitedFqModNames.remove(fqMName);

        // New gateways always run the optimiser, even when shouldOptimize is false.
        if(this.shouldOptimize()||newGw)
          {
            /* Read the capacity at most once per half control cycle. */
            boolean readCapThisTime=false;
            synchronized(xdSvrTable) {
              // Capacity is read only when more than half a control cycle has passed since
              // lastCapTime; with a 10000 ms cycle, that is 5000 ms.
              if(this.currentTimeMillis()>lastCapTime
                 +GRMConf.getControlCycle()/2) {
                readCapThisTime=true;
              }
            }
            if(readCapThisTime) {
              CapacityMessage msg=adapter.readCapacity(GRMConf);
              if(msg!=null)
                innerConsumeSetCapacity(msg);
            }

            Answer a=optimize(gwName,stats,null,cbCompleted);
            if(a!=null)
              evaldStats=a.evaldStats;
          }
        
        // Stats are evaluated locally, and handed to the demand predictor, only when the optimiser
        // produced no evaluated stats.
        if(evaldStats==null)
          {
            evaldStats=produceEvaldStats(stats,gwName);
            dempred.noteStats(gwName,stats,evaldStats);
          }

        if(detailLogger.isEntryEnabled())
          detailLogger.exit("midConsumeStats","Gateway: "+gwName
                        +" QStats.endTime: "+stats.endTime);

        // This second read is only for logging capacity.
        CapacityMessage shCap=adapter.readCapacity(GRMConf);
        if(shCap!=null)
          shCap.logToPTF();
      }

      private void noteClasses(QStats stats, GatewayData gwData) {
        for(int ci=0; ci<stats.grades.length; ci++) {
          String cName=stats.grades[ci];
          SCData scData=scToData.get(cName);
          if(scData==null) {
            scData=new SCData();
            this.scToData.put(cName,scData);
          }
          // grades and params share indexes.
          ClassParams cParms=(ClassParams)stats.params.get(ci);
          // Stored params are never replaced by null, and the gateway lookup runs only when
          // neither the stats nor earlier data supply params.
          if(cParms==null&&scData.parms==null) {
            /* Maybe we have a javabean for it.. */
            cParms=gwData.getClassParams(cName);
          }
          if(cParms!=null) {
            scData.parms=cParms;
          }
        }
      }

      private void noteTxClasses(QStats stats, GatewayData gwData) {
        for(int txi=0; txi<stats.subclassParms.length; txi++) {
          String txName=stats.subclassParms[txi].name;
          TCData tcData=tcToData.get(txName);
          if(tcData==null) {
            tcData=new TCData();
            tcToData.put(txName,tcData);
          }

          /* Maybe there's a parms for it. */
          if(gwData.classNames==null) continue;
          // The subclass's class name is looked up in the gateway's class list, and that index is
          // used for stats.params, so the two must share an order.
          int ci=WsmmUtils.indexOf_SA
            (gwData.classNames, stats.subclassParms[txi].classname);
          if(ci==-1) continue;
          ClassParams cParms=(ClassParams)stats.params.get(ci);
          if(cParms==null&&tcData.parms==null) {
            /* Maybe we have a bean for it.. */
            cParms=gwData.getClassParams(stats.subclassParms[txi].classname);
          }
          if(cParms!=null) {
            tcData.parms=cParms;
          }
        }
      }

      private void noteModules(QStats stats) {
        if(stats.moduleParms==null) return;
        for(int mi=0; mi<stats.moduleParms.length; mi++)
          {
            ModuleParms mParms=stats.moduleParms[mi];
            noteModule(FullPathName.cellQualifyName(stats.cellName,mParms.name),
                       stats.cellName,
                       mParms.name,
                       stats.ignoresWlm?Boolean.TRUE:Boolean.FALSE);
          }

        // ensure this is up to date for the cm functions below..
        this.fixModNames();
      }

      private LiveCtl ensureLiveCtl(String mName) {
        LiveCtl lc=this.nameToLiveCtl.get(mName);
        if(lc!=null) return lc;

        // The five name tables grow together, one entry per LiveCtl, so their sizes must all equal
        // numLcs before a new entry is added; any mismatch means an earlier addition was left half
        // done.
        if(!(numLcs==nameToLiveCtl.size()
             && numLcs==liveCtlsA.length
             && numLcs==relCntMNodNamesA.length
             && numLcs==relCntMNodNameSet.size()
             && numLcs==fqCntMNodNamesA.length)) {
          throw new RuntimeException("Live nums broken!");
        }

        // The index is the creation order and matches the LiveCtl's position in liveCtlsA,
        // relCntMNodNamesA and fqCntMNodNamesA.
        int index=numLcs++;
        lc=new LiveCtl(this.targetCellName,mName,index);
        nameToLiveCtl.put(mName,lc);
        liveCtlsA=(LiveCtl[])WsmmUtils.append
          (liveCtlsA,lc,new LiveCtl[numLcs]);
        relCntMNodNamesA
          =(String[])WsmmUtils.append
          (relCntMNodNamesA,lc.relMNodName);

        /* We specifically need a new set here. */
        this.relCntMNodNameSet=new HashSet<String>(relCntMNodNameSet);
        this.relCntMNodNameSet.add(lc.relMNodName);

        this.fqCntMNodNamesA
           =(String[])WsmmUtils.append
          (fqCntMNodNamesA, lc.fqMNodName);

        // The counter is registered as a module that ignores WLM, so getWlmLoadDist gives it no
        // WLM share.
        lc.modIdx=this.noteModule(lc.fqMNodName,targetCellName,lc.relMNodName,
                                  Boolean.TRUE);
        if(logger.isDebugEnabled())
          logger.debug("Adding LiveCtl["+mName+"]="+lc);

        return lc;
      }


      private int noteModule(String fullName,
                             String cellName, String mdName,
                             Boolean ignoresWlm) {
        // Idempotent: a name already known keeps its first index, and its cell, module name and
        // ignoresWlm flag stay as first recorded.
        Integer i=fullModIdxes.get(fullName);
        if(i!=null) return i.intValue();
        
        // The new index is the module's position in fullModParmsV; entries are only appended, so
        // indexes stay stable.
        Integer idx=new Integer(this.fullModParmsV.size());
        FullModuleParms fullModParms;
        if(cellName!=null&&mdName!=null)
          fullModParms=new FullModuleParms(cellName,mdName);
        else fullModParms=new FullModuleParms(fullName);
        fullModParmsV.add(fullModParms);
        fullModIdxes.put(fullName,idx);

        // A null flag leaves moduleIgnoresWlm without an entry, which getWlmLoadDist treats as not
        // ignoring WLM.
        if(ignoresWlm!=null)
          moduleIgnoresWlm.put(fullName,ignoresWlm);
        
        return idx.intValue();
      }

      private void fixModNames() {
        /* Names are rebuilt only when the module count changes. */
        int knownCount=this.fullModParmsV.size();
        // Modules are only ever appended, so an unchanged count means the names are unchanged as
        // well.
        if(fullModNames.length==knownCount) return;
        fullModNames=new String[knownCount];
        for(int kmn=0; kmn<knownCount; kmn++)
          fullModNames[kmn]=this.fullModParmsV.get(kmn).name.fqName;
      }

      private void noteSubclasses(QStats stats) {
        for(int i=0; stats.subclassParms!=null
              &&i<stats.subclassParms.length; i++)
          {
            SubclassParms scParms=stats.subclassParms[i];
            SubclassParms old=scParmses.get(scParms.name);
            // The first SubclassParms seen for a name is kept; later ones are ignored.
            if(old==null) scParmses.put(scParms.name,scParms);
          }
      }


      private float[][] loadDist=null;
      private float[] wlmDistBuf, thpDistBuf;
      private float[] loadDistBuf=null; // combined load dist
      /**
       * Each module's row blends the WLM and throughput shares by the blend weight. With a blend
       * of 0.25, WLM shares [0.5, 0.5] and throughput shares [1, 0], the row is [0.875, 0.125].
       */
      private void computeLoadDist() {
        
        float dwlm=(float)GRMConf.getLoadDistBlend();
        // Rows are indexed like fullModNames, and each row like fqNodeNames.
        if(loadDist==null
           ||loadDist.length!=fullModNames.length)
          loadDist=new float[fullModNames.length][];

        // The three buffers are shared by every module and refilled on each pass, so results must
        // be copied out before the next module.
        if(wlmDistBuf==null||wlmDistBuf.length!=fqNodeNames.length) {
          wlmDistBuf=new float[fqNodeNames.length];
          thpDistBuf=new float[fqNodeNames.length];
          loadDistBuf=new float[fqNodeNames.length];
        }
        
        for(int mi=0; mi<loadDist.length; mi++) {
          float[] wlmDist=null, thpDist=null;
          
          // A blend of exactly 0 or 1 skips the source whose weight is zero.
          if(dwlm!=0.0) wlmDist=this.getWlmLoadDist(mi,wlmDistBuf);
          if(dwlm!=1.0) thpDist=this.getThpLoadDist(mi,thpDistBuf);
          
          float sloadDist=0.0f;
          for(int ni=0; ni<fqNodeNames.length; ni++) {
            // A source that returned null adds zero, so with a blend of 0.25 and no WLM data the
            // row sums to 0.75, not 1.
            loadDistBuf[ni]
              =dwlm*(wlmDist==null?0.0f:wlmDist[ni])
              +(1.0f-dwlm)*(thpDist==null?0.0f:thpDist[ni]);
            sloadDist+=loadDistBuf[ni];
          }
          
          // A null row means no load-distribution data for this module on any node.
          if(sloadDist==0.0f) loadDist[mi]=null;
          else {
            // Copy the values into the row, because loadDistBuf is overwritten for the next
            // module.
            if(loadDist[mi]==null||loadDist[mi].length!=fqNodeNames.length)
              loadDist[mi]=new float[fqNodeNames.length];
            for(int ni=0; ni<fqNodeNames.length; ni++)
              loadDist[mi][ni]=loadDistBuf[ni];
          }
          
          if(logger.isDebugEnabled()) {
            logger.debug("For mod="+fullModNames[mi]+", wlmDist="
                         +WsmmUtils.fmt(wlmDist)
                         +", thpDist="+WsmmUtils.fmt(thpDist)
                         +", loadDist="+WsmmUtils.fmt(loadDist[mi]));
          }
        }
      }

      /**
       * Normalises the module's stkWgt row into the caller's buffer; weights [1, 3] give [0.25,
       * 0.75]. Returns null when there are no weights, the module ignores WLM, or the weights sum
       * to zero.
       */
      private float[] getWlmLoadDist(int mi, float[] wlmDist) {
        if(this.stkWgt==null) return null;

        Boolean ignoresWlm=this.moduleIgnoresWlm.get(fullModNames[mi]);
        if(ignoresWlm!=null&&ignoresWlm) return null;

        float totWgt=0.0f;
        for(int ni=0; ni<stkWgt[mi].length; ni++)
          totWgt+=(float)stkWgt[mi][ni];
        if(totWgt==0.0f) return null;
        
        for(int ni=0; ni<stkWgt[mi].length; ni++)
          wlmDist[ni]=((float)stkWgt[mi][ni])/totWgt;
        return wlmDist;
      }


      /**
       * Fills the caller's buffer with per-node throughputs and scales them to shares; throughputs
       * [2, 6] give [0.25, 0.75]. Returns null when the total is zero.
       */
      private float[] getThpLoadDist(int mi, float[] thpDist) {
        ntd.getThroughputs(this.fullModNames[mi],this.fqNodeNames,thpDist);
        float totThp=0.0f;
        for(int ni=0; ni<thpDist.length; ni++)
          totThp+=thpDist[ni];
        if(totThp==0.0f) return null;

        for(int ni=0; ni<thpDist.length; ni++)
          thpDist[ni]/=totThp;
        return thpDist;
      }

      /**
       * Shared and read-only; it stands in for the factor map when CPU is not part of the problem.
       */
      private static final Map emptyMap=new HashMap();
      
      
      /**
       * Builds the tiers the class model loads. Slot 0 is always the attached tier, the other
       * factor-map tiers follow, and the live counter, if any, comes last.
       */
      private void setCmModules
        (GatewayData gwData, ClassModel cm, ProblemNature nature)
      {
          
          ClassObs cobs=cm.getObs();
          String cObsName=cobs.getClassName();

          String attachedRelModName=gwData.getRelModule();
          String attachedModName=gwData.getFqModule();

          String cgName_kappa=cObsName;

          Map cToWFactorsE = !nature.inclCpu
                  ? emptyMap
                  : useKappa ? this.kappaCalculator.getKappa(cgName_kappa,attachedRelModName)
                          : this.alphaCalculator.getAlpha(cgName_kappa,attachedRelModName);

          /* Always have one for the attached tier. */
          int numModTierNames = cToWFactorsE.size();
          String[] conModTierNames;
          String[] conModFullNames;
          float[][] loadFactors;
          int[] conModIdxes;


          String firstTierName = Tier.firstTier(attachedModName).toString();
          float firstWFactor;
          if(!nature.inclCpu)
            {
              firstWFactor = 1.0f;
              numModTierNames = 1;
            }
          else
            {
              Float f = (Float) cToWFactorsE.get(firstTierName);
              if(f==null) {
                /* No entry for the attached tier: use a factor of 1. */
                firstWFactor=1.0f;
                numModTierNames++;
                // The warning is raised only when the class has positive lambda.
                if(cobs.getLambda()>0.0f) {
                  logger.warning(this.useKappa?"Ctl_NoEntryKappa"
                                 :"Ctl_NoEntryAlpha",
                                 new Object[]{this.targetCellName,
                                              firstTierName,cgName_kappa});
                }
              }
              else {
                firstWFactor = f.floatValue();
                // A NaN factor falls back to 1 so it cannot spread into the load factors.
                if(Float.isNaN(firstWFactor)) {
                  if (logger.isDebugEnabled())
                    logger.debug("For cell="+this.targetCellName
                                 +", tier="+firstTierName+", class="
                                 +cgName_kappa+", work/speed factor is NaN!");
                  firstWFactor=1.0f;
                }
              }
            }

          // The live counter is taken from the gateway's first QStats; it adds a slot only if a
          // LiveCtl has already been created for it.
          String cntMName=gwData.getQStats(0).liveCounter;
          LiveCtl cntLC=cntMName==null?null:this.nameToLiveCtl.get(cntMName);
          if(cntLC!=null) numModTierNames++;
          
          conModTierNames=new String[numModTierNames];
          conModFullNames=new String[numModTierNames];
          loadFactors=new float[numModTierNames][nature.nRscKinds];
          conModIdxes = new int[numModTierNames];


          conModTierNames[0]=firstTierName;
          conModFullNames[0]=attachedModName;
          if(nature.inclCpu)
            loadFactors[0][nature.cpuKind]=firstWFactor;
          if(nature.inclThreads)
            loadFactors[0][nature.thdKind]=1.0f;
          conModIdxes[0]=WsmmUtils.indexOf_SA
            (this.fullModNames,attachedModName);

          // A zero or negative factor on every tier makes the check below throw.
          boolean foundPositiveFactor=firstWFactor>0.0f;

          int conIndex=1;
          for(Iterator<String> it=cToWFactorsE.keySet().iterator();it.hasNext();) {
            String tName=it.next(), dtName;
            if (tName.equals(firstTierName))
              {
                continue;
              }
            dtName = Tier.dtNameFromTierName(tName);

            /* check if the dt actually exists as a solveable
             * entity...*/
            int index = WsmmUtils.indexOf_SA(this.fullModNames,dtName);
            // Tiers not in fullModNames are logged and skipped, which leaves unused slots that are
            // trimmed below.
            if(index<0) {
              Exception ex=new Exception
                ("Ignoring factor for non-existant tier");
              String detail="{constellation="+constellationId
                +", gw="+gwData.gatewayName
                +", tier="+tName
                +", loadFqModName="+dtName+"}";
              this.logger.error("WCORE_GENLERR",new Object[]{detail,ex});
              continue;
            }
            /* Make sure we have data on it.. */
            this.ensureMSR(FullPathName.cellOf(dtName));

            Float wfact=(Float) cToWFactorsE.get(tName);

            conModTierNames[conIndex]=tName;
            conModFullNames[conIndex]=dtName;
            // Non-attached tiers carry CPU load but no threads.
            if (nature.inclCpu)
              {
                float factor=wfact.floatValue();
                loadFactors[conIndex][nature.cpuKind]=factor;
                if(!foundPositiveFactor&&factor>0.0f) foundPositiveFactor=true;
              }
            if (nature.inclThreads)
              {
                loadFactors[conIndex][nature.thdKind]=0.0f;
              }
            conModIdxes[conIndex]=index;
            conIndex++;
          }




          if(cntLC!=null) {
            String cntTName=Tier.firstTier(cntLC.fqMNodName).toString();
            int cntIndex=cntLC.modIdx;

            conModTierNames[conIndex]=cntTName;
            conModFullNames[conIndex]=cntLC.fqMNodName;

            /* Counters have no CPU load. */
            if (nature.inclCpu) loadFactors[conIndex][nature.cpuKind]=0.0f;
            /* Counters /always/ hold threads. */
            loadFactors[conIndex][nature.thdKind]=1.0f;
            conModIdxes[conIndex]=cntIndex;
            conIndex++;
          }


          /* A flow must attach to at least one tier with a positive
           * CPU factor. */
          if(nature.inclCpu&&!foundPositiveFactor)
            {
              Exception ex
                = new IllegalStateException
                ("No positive CPU "+(useKappa?"speed":"work")
                 +" factor for flow "
                 +cm.getName()+", tierFactors="+cToWFactorsE);

              this.logger.error("WCORE_GENLERR",
                                new Object[]{null,WsmmUtils.fmt(ex)});
              throw (IllegalStateException)ex;
            }


          /* Trim the tables, if required.. */
          if(conIndex!=numModTierNames) {

            float[][] loadFactorsBuf=loadFactors;
            int[] moduleIndicesBuf=conModIdxes;
            String[] fqMNamesBuf=conModFullNames;
            String[] relNamesBuf=conModTierNames;

            loadFactors=new float[conIndex][nature.nRscKinds];
            conModIdxes=new int[conIndex];
            conModFullNames=new String[conIndex];
            conModTierNames=new String[conIndex];
            
            for(int li=0;li<conIndex;li++) {
              loadFactors[li]=loadFactorsBuf[li];
              conModIdxes[li]=moduleIndicesBuf[li];
              conModFullNames[li]=fqMNamesBuf[li];
              conModTierNames[li]=relNamesBuf[li];
            }
          }
          
          cm.setModules
            (loadFactors, conModIdxes, conModFullNames, conModTierNames);
      }



      public static class XdNodePowers
      {
        public float[][] curNodeSpeeds, potNodeSpeeds;
        public float[] curSpeedSums, potSpeedSums;

        /* Second index is the xd node. */
        public float[][][] curSpeedLimits, potSpeedLimits;


        /**
         * The pot values are printed after a slash only when present; speed limits are indexed by
         * set first, then by node.
         */
        public String toString() {
          StringWriter sw=new StringWriter();
          sw.write("{XdNodePowers: speedSums="+WsmmUtils.fmt(curSpeedSums));
          sw.write(", by node:");
          for(int ni=0; ni<curNodeSpeeds.length; ni++) {
            sw.write("\n");
            sw.write(WsmmUtils.fmt(curNodeSpeeds[ni]));
            if(potNodeSpeeds!=null) {
              sw.write("/");
              sw.write(WsmmUtils.fmt(potNodeSpeeds[ni]));
            }
            sw.write(":");
            for(int si=0; si<curSpeedLimits.length; si++) {
              sw.write(" ");
              sw.write(WsmmUtils.fmt(curSpeedLimits[si][ni]));
              if(potSpeedLimits!=null) {
                sw.write("/");
                sw.write(WsmmUtils.fmt(potSpeedLimits[si][ni]));
              }
            }
          }
          sw.write("}");
          return sw.toString();
        }
      }

   }
