package com.ibm.wsmm.grm;

import com.ibm.apc.algorithms.Simplex;
import com.ibm.wsmm.common.FlowID;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.model.ClassObs;
import com.ibm.wsmm.grm.model.RatioMatrixByColumn;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;

import java.util.List;

/**
 * The DialogMaxRateCalculator helps determine limits for dialog start
 * rates.
 */
public class DialogMaxRateCalculator {

	// ctor processing places elements of dialogs which are relevant to
	// constrained msg flows in starting positions of various arrays we
	// create
	private int numDialogs, numRelDialogs;
	private boolean[] relevant;
	private int[] invIdx;

	private int numFlows, numConstrainedMsgFlows;
	private float[][] ratrans;
	private float[] maxFlowRates;
	private float[] dialogImportance;
	private float[] maxDialogRates;
	private boolean isFeasible = true;
	private Simplex lp;
	private Logger logger;
	private boolean debugZeroes = true; // if true, debugging output includes
										// log messages about the scalar zeroes
										// which fill in columns representing
										// irrelevant dialogs in the linear
										// equation solver

	/**
	 * Ctor to be used during start up processing to create an object which will
	 * be queried to calculate max dialog rates. The ctor will be unable to
	 * provide any info to indicate whether the computation will be feasible --
	 * that info will only be available at run time.
	 * 
	 * @param config
	 *            the GRM configuration
	 * @param moduleName
	 *            the name of the module we are calculating rates for
	 * @param models
	 *            the class models, one per message flow and dialog
	 * @param rmbc
	 *            the ratios between dialogs and message flows
	 * @param factory
	 *            a LoggerFactory
	 */
	public DialogMaxRateCalculator(GRMConfig config, String moduleName,
			List<ClassModel> models, RatioMatrixByColumn rmbc,
			LoggerFactory factory) {
		// The first constructor uses every model both as a message flow and as a dialog, so
		// numDialogs equals numFlows and all arrays are indexed by model position.
		logger = factory.register(this.getClass(),
				"WSMM", "com.ibm.wsmm.nls.Messages");

		// these field values are used later
		numDialogs = numFlows = models.size();
		maxFlowRates = new float[numFlows];
		dialogImportance = new float[numDialogs];
		ratrans = new float[numFlows][];
		invIdx = new int[numDialogs];
		relevant = new boolean[numDialogs];

		// these arrays are only used locally
		float[] weights = new float[numFlows];
		dlgArrivalRate = new float[numFlows];

		// determine whether to use the limit from the admission control
		// part of the optimizer or the limit from the config object
		boolean fromOptimizer = config
				.getMsgAdmissionRateLimitFromOptimizer();

		for (int i = 0; i < numFlows; ++i) {
			ClassModel cm = models.get(i);
			ClassObs cobs = cm.getObs();

			// this info is used to determine what the last dialog arrival
			// rate was
			dlgArrivalRate[i] = cobs.getDlgAdmRate()
					+ cobs.getDlg1stNonAdmRate();

			maxFlowRates[i] = fromOptimizer ? cm.getPackedRateLimit() : cm
					.getMaxFlowRate();

			// add a constant so that the weight is a positive value
			weights[i] = 100 + 1.0f - cobs.getWeight();
		}
		for (int m = 0; m < numFlows; ++m) {
			ClassModel cm = models.get(m);
			ClassObs cobs = cm.getObs();
			// FIXME predrt should be normalized
			float predrt = cm.getPredRespTimeStar();
			float ath = cobs.getClassParams().getRejectAverageResponseTime();
			// A non-positive threshold means none is set; MAX_VALUE makes the response-time test
			// below never fire.
			if (ath <= 0)
				ath = Float.MAX_VALUE;
			if (logger.isDebugEnabled())
				logger.debug("For module=" + moduleName + ", msg[" + m + "]="
						+ cobs.getGatewayName() + "/" + cobs.getClassName()
						+ ", predRT=" + predrt + ", ath=" + ath + ", predTP="
						+ cm.getPredictedLambda() + ", obsTP="
						+ cobs.getLambda() + ", arrNoAC="
						+ cm.getArrivalRateNoAdmissionControl()
						+ ", maxMsgRate=" + maxFlowRates[m]);

			// are we constrained?
			if ((predrt > ath && predrt < Float.MAX_VALUE && maxFlowRates[m] < Float.MAX_VALUE)
					|| cm.getArrivalRateNoAdmissionControl() > maxFlowRates[m]) {

				++numConstrainedMsgFlows;
				float[] rm = ratrans[m] = new float[numDialogs]; // columns have
																	// dialog
																	// index
				FlowID fid = cobs.flowId;
				for (int d = 0; d < numDialogs; ++d) {
					rm[d] = rmbc.getRatio(d, m, fid);

					if (rm[d] > 0.0) {
						// Dialog importance is the weighted sum of its ratios over constrained
						// flows, e.g. ratio 0.5 on a flow of weight 101 adds 50.5.
						dialogImportance[d] += rm[d] * weights[m];
						relevant[d] = true;
					}
					if (logger.isDebugEnabled()
							&& (debugZeroes || rm[d] > 0.0f)) {
						ClassObs obs = models.get(d).getObs();
						logger.debug("For module=" + moduleName + ", dlg[" + d
								+ "]=" + obs.getGatewayName() + "/"
								+ obs.getClassName() + ", msg[" + m + "]=" + fid
								+ ", ratio=" + rm[d]);
					}
				}
			}
		}
		// invIdx packs the relevant dialog indices first, so position j in the reduced solver
		// problem maps to dialog invIdx[j].
		for (int i = 0; i < numDialogs; ++i)
			if (relevant[i])
				invIdx[numRelDialogs++] = i;
	}

	/**
	 * Ctor to be used whenever the parts of the input data reflect an
	 * optimization computation (e.g., a thick client optimization). In this
	 * form, a RatioMatrix is not needed to capture the constraints. Only the
	 * dialogImportance coefficients are used -- they can be any real number
	 * (but usually zero or greater), and the largest magnitude those
	 * coefficient have, the more the optimizer will maximize the corresponding
	 * burden.
	 * 
	 * @param maxBurdens
	 *            allowed limit for each burden
	 * @param dialogImportance
	 *            the "importance" that the optimizer is to give to maximizing
	 *            various burdens
	 * @param factory
	 *            logging interface builder
	 */
	public DialogMaxRateCalculator(float[] maxBurdens,
			float[] dialogImportance, LoggerFactory factory) {
		// A null ratrans tells getMaxDialogRates to use the solver built here rather than build a
		// new one.
		ratrans = null;
		this.maxFlowRates = maxBurdens;
		this.dialogImportance = dialogImportance;
		this.logger = factory.register(this.getClass(),
				"WSMM", "com.ibm.wsmm.nls.Messages");
		this.numDialogs = dialogImportance.length;
		this.numFlows = maxFlowRates.length;

		// With no dialogs or no burdens lp stays null, so addColumnConstraint and
		// suppressIrrelevant would fail.
		if (numDialogs > 0 && numFlows > 0) {
			double[] c = new double[numDialogs];
			for (int i = 0; i < numDialogs; ++i) {
				c[i] = -dialogImportance[i]; // negate to turn maximization
												// into minimization
			}
			// add objective function and place in upper layer, thus
			// indicating how we want to improve the performance of the system
			lp = new Simplex(numDialogs, 1, numFlows, logger);
			lp.addObjectiveFunction(c);
		}
	}

	/**
	 * The first constructor counts constrained flows; with the second each added column
	 * constraint counts, so getMaxDialogRates returns all-infinite rates until one is added.
	 */
	public boolean isConstrained() {
		return numConstrainedMsgFlows > 0;
	}

	/**
	 * Calculate the maximum dialog rates from the rqm info we were given in our
	 * ctor. Note that the return array has a rate for every dialog in its
	 * corresponding element, including those which are irrelevant. If a
	 * particular dialog is not affected by the presence or absence of a given
	 * message flow, then the maximum dialog rate for that flow is marked as
	 * infinite. It is up to the caller to decide whether to reallocate those
	 * dialogs elsewhere.
	 * 
	 * @return an array of maximum dialog rates
	 */
	public float[] getMaxDialogRates() {
		// With no flows or no constrained flow every dialog is unlimited, so all entries are
		// positive infinity.
		if ((numFlows != 0) && isConstrained()) {
			if (numDialogs == 0) {
				return new float[numDialogs]; // default value is zero
			} else if (ratrans == null) {
				// Reached only if the solver was built in the second constructor.
				maxDialogRates = lp.getMaxSolution(true);
				isFeasible = maxDialogRates != null; // null indicates no
														// feasible solution
			} else {
				double[] c = new double[numRelDialogs];
				for (int i = 0; i < numRelDialogs; ++i)
					c[i] = -dialogImportance[invIdx[i]]; // reorder importance
															// array

				// this formulation only considers dialogs relevant to some
				// constrained flow, reducing the dimensions of the space
				// of rates we are looking for a solution in
				lp = new Simplex(numRelDialogs, 0,
						numConstrainedMsgFlows + numRelDialogs, logger);
				if (logger.isDebugEnabled())
					logger.debug("weights=" + WsmmUtils.fmt(c) + ", msgRateLims="
							+ WsmmUtils.fmt(maxFlowRates) + ", invIdx="
							+ WsmmUtils.fmt(invIdx));
				lp.addObjectiveFunction(c);

				// add inequality constraints, one per constrained msg flow
				float[] coef = new float[numRelDialogs];
				for (int m = 0; m < numFlows; ++m) {
					if (ratrans[m] != null) { // not all flows are constrained
						for (int j = 0; j < numRelDialogs; ++j)
							coef[j] = ratrans[m][invIdx[j]]; // reordered
						lp.addInequalityConstraint(coef, maxFlowRates[m], 1);
						if (debugZeroes && logger.isDebugEnabled())
							logger.debug("For msg flow " + m + ", coefs="
									+ WsmmUtils.fmt(coef)
									+ ", ratrans[m]=" + WsmmUtils.fmt(ratrans[m]));
					}
				}
				// limit each relevant dialog to its last-cycle arrival rate
				for (int i = 0; i < numRelDialogs; ++i) {
					for (int j = 0; j < numRelDialogs; ++j) {
						if (j == i)
							coef[j] = 1.0f;
						else
							coef[j] = 0.0f;
					}
					// Each relevant dialog is capped at its last-cycle arrival rate, so the solver
					// never gives more than it saw arriving.
					lp.addInequalityConstraint(coef, dlgArrivalRate[invIdx[i]], 1);
					if (debugZeroes && logger.isDebugEnabled())
						logger.debug("For msg flow " + invIdx[i]
								+ ", last cycle dlgArrivalRate="
								+ dlgArrivalRate[invIdx[i]]);
				}
				float[] ms = lp.getMaxSolution(true); // ms indexed by relevant
														// dialog position
				isFeasible = ms != null; // null indicates no feasible solution
				// When infeasible, maxDialogRates keeps its earlier value (null if never solved),
				// so callers should check isFeasible.
				if (isFeasible) {
					if (numDialogs != numRelDialogs) { // some class is entirely
														// irrelevant
						maxDialogRates = new float[numDialogs];

						for (int d = 0; d < numRelDialogs; ++d) {
							int id = invIdx[d];
							maxDialogRates[id] = ms[d];
						}
						// Dialogs that feed no constrained flow are not limited by this
						// calculation.
						for (int d = 0; d < numDialogs; ++d)
							if (!relevant[d])
								maxDialogRates[d] = Float.POSITIVE_INFINITY;
					} else {
						maxDialogRates = ms;
					}
				}
			}
		} else {
			float[] irates = new float[numDialogs];
			for (int i = 0; i < numDialogs; ++i)
				irates[i] = Float.POSITIVE_INFINITY;
			return irates;
		}
		return maxDialogRates;
	}

	/**
	 * Add a constraint on the behavior of a column. Having made any changes to
	 * the values in the col_info array, invoke the method to pass the changes
	 * along to the solver.
	 * 
	 * @param column
	 *            the index of the flow whose rate limit bounds the constraint
	 * @param col_info
	 *            the coefficients of the constraint
	 */
	public void addColumnConstraint(int column, float[] col_info) {
		// Valid only with the second constructor; column indexes maxBurdens.
		lp.addInequalityConstraint(col_info, maxFlowRates[column], 1);
		++numConstrainedMsgFlows;
	}

	/**
	 * Suppress a class, ensuring that it receives no traffic. The column info
	 * passed in identifies the coefficients whose weighted sum is held at zero.
	 * 
	 * @param suppCols_info
	 *            identifies nodes which should be skipped
	 */
	public void suppressIrrelevant(float[] suppCols_info) {
		// Also valid only where lp was built by the second constructor.
		lp.addEqualityConstraint(suppCols_info, 0.0f);
	}

	/**
	 * Ask whether the problem posed to the solver has a feasible solution.
	 * This method is valid only after calling getMaxDialogRates.
	 * 
	 * @return true if the solver found a feasible solution; false otherwise.
	 */
	public boolean isFeasible() {
		return isFeasible;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(this.getClass().getName());
		sb.append("\n numDialogs=").append(numDialogs);
		sb.append("\n numRelDialogs=").append(numRelDialogs);
		sb.append("\n numFlows=").append(numFlows);
		sb.append("\n numConstrainedMsgFlows=").append(numConstrainedMsgFlows);
		sb.append("\n ratrans=" + WsmmUtils.fmt(ratrans));
		sb.append("\n maxFlowRates=" + WsmmUtils.fmt(maxFlowRates));
		sb.append("\n dialogImportance=" + WsmmUtils.fmt(dialogImportance));
		sb.append("\n isFeasible=").append(isFeasible);
		sb.append("\n maxDialogRates=" + WsmmUtils.fmt(maxDialogRates));
		return sb.toString();
	}

	float[] dlgArrivalRate = null;
}
