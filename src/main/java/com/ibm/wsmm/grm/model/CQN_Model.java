package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.model.queue.CQNAnalyzer;
import com.ibm.wsmm.grm.model.queue.SingleClosedQN;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.LoggerFactory;

public class CQN_Model extends ClosedModel
{

    protected boolean useMVA = false;

    protected CQNAnalyzer cqnAnalyzer;

    // to let the implementation know whether to correct the resp time directly or use the admission ctl formula
    protected boolean isDirectRespTimeCorrect = true;

    /**
     * Values from before correction, recorded on each getRT/getPercentile call; setStarValues
     * snapshots them.
     */
    protected float respTimeBefCor, lambdaBefCor, respTimeStarBefCor,
    lambdaStarBefCor;

    public CQN_Model (GRMConfig grmConf, String gwName, String className,
            GatewayData gd, String moduleName, LoggerFactory loggerFactory)
    {
        super(new CQN_Obs(grmConf, gwName, className, gd, moduleName, loggerFactory),
                grmConf, gwName, className, gd, moduleName, loggerFactory);
        // The analyzer takes useMVA at construction, so a later setUseMVA call does not change
        // this analyzer.
        this.cqnAnalyzer = new CQNAnalyzer(useMVA,
                this.obs.getVirtualToPhysicalRatio());
        this.isDirectRespTimeCorrect = grmConf.getCorrectRespTimeDirectly();
    }

    /**
     * Computes the additional allocation needed to meet the goal. This
     * implementation works for both average and percentile goals. It applies a
     * binary search over the effective alloc values in order to find the
     * minimal effective Alloc that meets the goal. For percentile goals a
     * smarter algorithm might use interpolation over the response time curve
     * to calculate the effectiveAlloc from the RT target rather than do it in
     * the usual binary search way.
     */
    public int computeMHat ()
    {
        // With no arrivals, no allocation is needed.
        if (obs.lambda == 0.0f)
            { // nothing to admit
                mHat = 0;
                return mHat;
            }

        // this only works if either the target is an average or the multiprogramming level is 1 or less.
        if ((obs.goalIsAverage && obs.threshold < 1.0f / obs.mu)
                || (!obs.goalIsAverage && obs.threshold == 0.0f))
            {
                // Without this guard, the binary search could never satisfy a goal below the bare
                // service time.
                mHat = java.lang.Integer.MAX_VALUE; // if the target is small (or 0) then
                // nothing is going to work (especially if 0)
            }
        else
            {
                // binary search over possible effectiveAlloc
                this.mHat = EffectiveNumServers(obs.threshold, obs.mu, this.thinkTime, this.population);
            }
        return mHat;
    }

    /**
     * Binary search to find the MHat value where the QN RT is in a tolerance
     * limit from the goal
     * 
     * @param respTime
     *            the goal to meet
     * @param obsServTime
     *            the service rate
     * @param obsServerPopulation
     *            the think time
     * @param pop
     *            the population
     * @return the number of servers found
     */
    private int EffectiveNumServers (float respTime, float obsServTime,
            float obsServerPopulation, int pop)
    {
        int interZ = 0;
        // The parameter holds mu, so its reciprocal is the mean service time; for example, mu=4
        // gives 0.25.
        float correctedServTime = 1.0f / obsServTime;
        float interServTime = correctedServTime;
        float tolerance = 0.000001f;
        int maxIterations = 100;
        int lowServer = 1;
        int highServer = pop;
        float interRespTime = 0.0f;
        for (int iter = 0; iter < maxIterations; iter++)
            {
                // For example, bounds 1 and 10 give Math.round(5.5)=6. Once the bounds are
                // adjacent, the midpoint equals one of them and the loop stops.
                interZ = Math.round((lowServer + highServer) / 2.0f);

                if (((interZ == lowServer) || (interZ == highServer)))
                    break;
                SingleClosedQN scqn = cqnAnalyzer
                        .analyze(pop, obsServerPopulation,
                                interServTime, interZ);

                if (this.obs.goalIsAverage)
                    {
                        interRespTime = scqn.getSystemResponseTime();
                    }
                else // the goal is percentile - get the percentile real value
                    {
                        float [] percRT = scqn
                                .getPercentile(new float []
                                        { this.obs.rtTarget },
                                        new float []
                                        { this.obs.statsData
                                                .getServTimeVariance() });
                        if (percRT == null)
                            {
                                interRespTime = 0.0f;
                            }
                        else
                            {
                                interRespTime = percRT[0];
                            }
                    }

                // Relative error against the goal; a goal of 0 would divide by zero, but
                // computeMHat excludes that case before calling.
                float tolErr = Math.abs(respTime - interRespTime) / respTime;

                if (tolErr < tolerance)
                    {
                        break;
                    }

                // The response time is above the goal, so more servers are needed and the lower
                // bound is raised.
                if (respTime < interRespTime)
                    {
                        lowServer = interZ;
                    }
                else
                    {
                        highServer = interZ;
                    }

            } // for loop

        // Returns the last midpoint tried, which may not meet the goal if the iteration limit or
        // adjacent bounds ended the search.
        return interZ;
    }

    protected boolean trainClosedModel ()
    {

        pPredictor.train(obs.statsData, useMVA, obs.getVirtualToPhysicalRatio());
        population = pPredictor.getPredPopulation();
        thinkTime = pPredictor.getPredThinkTime();
        modelPerfError = pPredictor.getModelError()[0];
        modelTputError = pPredictor.getModelError()[1];
        queueFraction = pPredictor.getQueueFraction();

        // DLG admission control related update
        // **************************************************************************
        // update :
        // population, thinkTime ( recalculated QN parameters to correct for admission control)
        // based on:
        // statsData - average values
        // !!!!!!!!!!!! correction due to adm ctl is done only when DA is enabled : <---
        // *****************************************************************************

        float actual = obs.statsData.getCompletionRateSansTimeouts();

        // take the correction only if DAC was enabled and there was a positive completion rate.
        if (obs.gatewayData.dlgAdmCtrlEnabled && actual > 0)
            {
                // DAC is on

                float ServTime = obs.statsData
                        .getServTimeAvgSansTimeoutsFromQStats();
                // The average allocation is rounded up, with a minimum of 1.
                int alloc = (int) Math.max(Math
                        .ceil(obs.statsData.getAvgAlloc()), 1);
                float respT = obs.statsData
                        .getRespTimeAvgSansTimeoutsFromQStats();

                this.maxFlowModel.trainUsingAverage(actual, ServTime, alloc,
                        respT);

                float systemAdmittedArrivalRate = obs.statsData
                        .getArrivalRateNoAdmissionControl();
                this.arrivalRateNoAdmissionControl = systemAdmittedArrivalRate; // store for later

                // the population scaled by the fraction of admitted vs. completed work
                float trafficAdmitted = population * systemAdmittedArrivalRate / actual;
                // round the number to the nearest integer number
                population = Math.round(trafficAdmitted);

                // the second step is to recalculate the think time
                // correct the thinkTime for the rounded population
                float correctThinkTime = (trafficAdmitted > 0) ? population / trafficAdmitted : 1;

                // Scaling the think time by population/trafficAdmitted keeps the ratio
                // population/thinkTime roughly unchanged after rounding; for example, 2.4 rounds
                // to 2 and the think time is multiplied by 2/2.4.
                thinkTime = correctThinkTime * thinkTime;
            } // if dlg admission control is enabled.

        // The admission control throttle is taken into consideration in the getRT and getPercentile

        // Make sure the population and thinkTime are reasonable
        population = Math.max(population, 1);
        // Clamped after the correction, because rounding a small admitted-traffic value can
        // produce 0.
        thinkTime = Math.max(thinkTime, 0.0f);

        return true;
    }

    /**
     * Given the allocation model predicts what will happen Note that mu is
     * defined at mu per execution not virtual capacity mu. mu is humongous when
     * alloc is 0 default when lambda=0: lambda=0, rt1 in if lambda>0, mu>0:
     * [default] lambda=0, rt=max avgRespTime, either no data yet or no
     * population until it works, always correct if lambda>0, mu = 0.
     */
    public float getRT (int alloc)
    {
        // A negative allocation or a zero service rate cannot be modeled. The response time is
        // infinite whenever there is traffic.
        if (obs.mu == 0 || alloc < 0)
            {
                predictedRespTime = obs.lambda == 0 ? 0 : Float.MAX_VALUE;
                respTimeBefCor = predictedRespTime;
                predictedLambda = 0.0f;
                lambdaBefCor = predictedLambda;
            }
        else
            {
                if (alloc == 0)
                    {
                        if (population == 0)
                            {
                                predictedRespTime = 1 / obs.mu;
                            }
                        else
                            {
                                predictedRespTime = Float.MAX_VALUE;
                            }

                        // The lambda is 0 since there is no allocation!
                        predictedLambda = 0.0f;
                        lambdaBefCor = predictedLambda;
                        respTimeBefCor = predictedRespTime;
                    }
                else
                    {
                        // adj_alloc is the effective allocation
                        float adj_alloc = alloc / obs.getVirtualToPhysicalRatio();

                        if (obs.lambda == 0)
                            {
                                // if we do not have any traffic - lets set the predicted to nominal value / adj_mem.
                                predictedRespTime = 1 / obs.mu;
                                // A fractional effective allocation slows service proportionally;
                                // for example, adj_alloc 0.5 doubles the nominal time.
                                if (adj_alloc < 1)
                                    predictedRespTime = predictedRespTime / adj_alloc;

                                predictedLambda = 0;
                                lambdaBefCor = predictedLambda;
                                respTimeBefCor = predictedRespTime;
                            }
                        else
                            { // if (lambda!=0)

                                // With at least one server per customer there is no queueing, so
                                // the response time is just the service time.
                                if (adj_alloc >= population)
                                    { // the effective allocation covers the whole population
                                        respTimeBefCor = (1 / obs.mu);
                                        lambdaBefCor = population
                                                / (thinkTime + respTimeBefCor);
                                    }
                                else
                                    {

                                        SingleClosedQN queue;
                                        // The exact comparison with 1.0f selects the plain
                                        // analysis; any other ratio uses the fractional-server
                                        // form together with queueFraction.
                                        if (obs.getVirtualToPhysicalRatio() == 1.0f)
                                            queue = cqnAnalyzer.analyze(
                                                    population, thinkTime,
                                                    (1 / obs.mu), alloc);
                                        else
                                            // special handling for a virtual to physical ratio other than 1
                                            queue = cqnAnalyzer.analyze(
                                                    population, thinkTime,
                                                    (1 / obs.mu), adj_alloc,
                                                    true, queueFraction);

                                        respTimeBefCor = queue
                                                .getSystemResponseTime(); 
                                        lambdaBefCor = queue.getThroughput();
                                    }

                                // Correct both the RESP_TIME 
                                //        and the thoughput taking into account 
                                //        how much the model was off about the
                                //        mean performance. 
                                predictedLambda = correctLambda(lambdaBefCor,
                                        adj_alloc, modelTputError);

                                predictedRespTime = correctRespTime(
                                        respTimeBefCor, predictedLambda,
                                        modelPerfError);

                            }
                    }
            }

        return predictedRespTime;
    }

    /**
     * Given the allocation model predicts what will happen Note that mu is
     * defined at mu per execution not virtual capacity mu. - return
     * value is 1 when the model cannot be evaluated (no traffic, no population,
     * no allocation or no service rate), otherwise the percentile estimate
     * from the queue analysis.
     */
    public float getPercentile (int alloc)
    {
        // The model cannot be evaluated in these cases. The return value of 1 means the goal is
        // fully met, while predictedRespTime is still set for callers.
        if (obs.mu == 0 || population == 0 || alloc == 0
                || obs.lambda == 0)
            {
                predictedLambda = 0.0f;
                lambdaBefCor = predictedLambda;
                if (population != 0 && obs.lambda != 0)
                    {
                        predictedRespTime = Float.MAX_VALUE;
                    }
                else if (obs.mu > 0.0f)
                    {
                        predictedRespTime = 1.0f / obs.mu;
                    }
                else
                    {
                        predictedRespTime = 0.0f;
                    }
                respTimeBefCor = predictedRespTime;
                return 1.0f; // by default we set this good. it will be overused latter
            }

        // Otherwise lets call the analyzer for the new values
        SingleClosedQN queue = cqnAnalyzer.analyze(population, thinkTime,
                (1 / obs.mu), alloc);
        // call here the percentile estimation 
        float [] percRT = queue.getPercentile(new float []
                { this.obs.rtTarget }, new float []
                { this.obs.statsData.getServTimeVariance() });
        float percentileRT;
        if (percRT == null)
            percentileRT = 0.0f;
        else
            percentileRT = percRT[0];
        // what we do is manually model what would have happened if we take the throughput as limited

        // 1. when the model meets the goal then the throughput is as expected and so is the respTime
        // 2. when the model does not meet the goal then the throughput is also smaller and the respTime
        //    is expected to scale up accordingly.

        predictedLambda = queue.getThroughput();
        predictedRespTime = queue.getSystemResponseTime();

        int MAX_ITER = 5;
        float adj_RT = 0.0f;
        // The minimum response time follows from throughput = population/(Z+R), so R =
        // population/throttle - Z. A throttle of 0 or less disables the cap.
        float minRT = throttle > 0 ? ((population / throttle) - thinkTime)
                : Float.MAX_VALUE;

        // While the throughput exceeds the throttle, extra delay is added to the think time to
        // imitate admission control, for at most 5 rounds.
        for (int i = 0; predictedLambda > throttle && i < MAX_ITER && throttle > 0; i++)
            {
                adj_RT += minRT - predictedRespTime;

                queue = cqnAnalyzer.analyze(population, thinkTime + adj_RT,
                        (1 / obs.mu), alloc);

                predictedRespTime = queue.getSystemResponseTime() + adj_RT;
                predictedLambda = queue.getThroughput();

                // re-estimate the percentile with the target reduced by the added time
                float [] percRTnew = queue
                        .getPercentile(
                                new float []
                                { this.obs.rtTarget - adj_RT },
                                new float []
                                { this.obs.statsData.getServTimeVariance() });
                if (percRTnew == null)
                    percentileRT = 0.0f;
                else
                    percentileRT = percRTnew[0];
            }

        // If the rounds did not reach the throttle, the result is forced onto it directly.
        if (predictedLambda > throttle && throttle > 0)
            {
                predictedLambda = throttle;
                predictedRespTime = minRT;
            }

        // These values must be stored before returning, so that setStarValues can capture them.
        respTimeBefCor = predictedRespTime; // this information is used latter
        lambdaBefCor = predictedLambda;

        return percentileRT;
    }

    /**
     * @return the useMVA
     */
    public boolean isUseMVA ()
    {
        return useMVA;
    }

    /**
     * @param useMVA
     *            the useMVA to set
     */
    public void setUseMVA (boolean useMVA)
    {
        this.useMVA = useMVA;
    }

    /**
     * Snapshots the most recent values from before correction; call it after getRT or
     * getPercentile for the chosen allocation.
     */
    public void setStarValues ()
    {
        respTimeStarBefCor = respTimeBefCor;
        lambdaStarBefCor = lambdaBefCor;
    }

    /**
     * @return the lambdaStarBefCor
     */
    public float getLambdaStarBefCor ()
    {
        return lambdaStarBefCor;
    }

    /**
     * @return the respTimeStarBefCor
     */
    public float getRespTimeStarBefCor ()
    {
        return respTimeStarBefCor;
    }

    // ======
    // Model Correction related 
    private float correctLambda (float lambdaBeforeCorrection,
            float effectiveAlloc, float modelPerfErr)
    {
        // the throughput is capped by the effective capacity and the throttle

        float res = lambdaBeforeCorrection;
        float throttleLocal = this.throttle; // may use the admission control throttle if relevant

        // the throughput is not supposed to exceed the effective Alloc * mu.
        float meanMu = effectiveAlloc * this.obs.mu;

        // correct by the model error when the correction is meaningful
        if (1 + modelPerfErr > 0)
            {
                res = lambdaBeforeCorrection / (1 + modelPerfErr);
            } // else  - bad correction - ignore

        // take the minimum of the 3 candidates
        res = Math.min(Math.min(res, meanMu), throttleLocal);

        return res;
    }

    private float correctRespTime (float respTimeBeforeCorrection,
            float throughput, float perfError)
    {

        // this correction is very similar to the lambda except :
        // 1. it assumes that the resp time cannot be shorter than the mean
        //    service time.
        float res = respTimeBeforeCorrection;
        float meanRT = 1 / this.obs.mu;

        if (this.isDirectRespTimeCorrect && this.obs.goalIsAverage
                && 1 + perfError > 0)
            {
                // Direct correction applies only to average goals when it is enabled in the
                // config. Otherwise the response time is derived from the throughput through the
                // closed-system relation.
                res = respTimeBeforeCorrection / (1 + perfError);
            }
        else
            {
                // taking into account how much the model is correct is not reflected here.
                res = (throughput > 0) ? ((float) population / throughput)
                        - thinkTime : Float.MAX_VALUE;

            }
        // The response time is never below one mean service time.
        res = Math.max(res, meanRT);

        return res;
    }
}
