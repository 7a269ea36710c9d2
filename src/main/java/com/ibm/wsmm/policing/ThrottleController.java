/*
 * Sets per-class request rate limits on the manager's queues from two inputs: external rate
 * messages and emergency sensors. A state machine guarded by stateLock moves from NORMAL to
 * EMERGENCY_THROTTLE when a sensor fires, then lowers each queue's emergency rate by a configured
 * fraction on every alarm tick. Once no sensor is fired, it raises rates step by step until the
 * net step count is back to zero or no external cap exceeds its emergency rate, then restores the
 * external rates. The rate applied to a queue is the lower of its external and emergency rate,
 * kept per class in qstate. Locks are always taken stateLock before mgr.RRPMu, and each batch of
 * rate changes ends with a manager fixup.
 */
package com.ibm.wsmm.policing;

import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.RatesMessage;
import com.ibm.wsmm.grm.comm.RatesReceiver;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.FixupCoda;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.ReqQMgr;

import java.util.HashMap;
import java.util.Iterator;

public class ThrottleController implements EmergencySensorConsumer,
		WsmmAdapter.AlarmListener {

	private final Logger logger;
	private final ReqQMgr mgr;
	private final WsmmFullAdapter adapter;
	private final GatewayConfig cfg;

	private final boolean enableExternalThrottling;
	private final boolean enableEmergencyThrottling;
	private final boolean enableEmergencyThrottlingLogging;

	private final static int NORMAL = 0;
	private final static int EMERGENCY_THROTTLE = 1;
	private final static int EMERGENCY_UNTHROTTLE = 2;

	private static class MyLock {
	}

	/**
	 * Guards state, steps, qstate, lastChangeTm and alarm; sensor callbacks, alarm ticks and rate
	 * messages all take it first.
	 */
	private Object stateLock = new MyLock();
	private int state = 0;
	/**
	 * Net step count since entering an emergency: each down step subtracts one and each up step
	 * adds one, so it is negative while any emergency state is active.
	 */
	private int steps = 0;
	/**
	 * Maps a class name to its QData; entries are created lazily the first time a class is seen
	 * outside NORMAL.
	 */
	private HashMap qstate = new HashMap();
	/**
	 * Only used by alarm to log a tick that arrives earlier than minTmBetweenChanges.
	 */
	private long lastChangeTm = 0;
	private long minTmBetweenChanges;
	private final ArfmEmergencySensor arfmSensor;
	private final AsyncPmiDelaySensor asyncPmiDelaySensor;
	private final AsyncPmiHighUtilSensor asyncPmiHighUtilSensor;
	private final RatesReceiver rrcvr;

	private final String bigName;
	private WsmmAdapter.Alarm alarm = null;

	public ThrottleController(ReqQMgr mgr, WsmmFullAdapter adapter,
			GatewayConfig cfg, boolean enableExternalThrottling,
			boolean enableEmergencyThrottling,
			boolean enableEmergencyThrottlingLogging) {

		this.mgr = mgr;
		this.adapter = adapter;
		this.cfg = cfg;

		this.enableExternalThrottling = enableExternalThrottling;
		this.enableEmergencyThrottling = enableEmergencyThrottling;
		this.enableEmergencyThrottlingLogging = enableEmergencyThrottlingLogging;

		this.logger = adapter.getLoggerFactory().register(this.getClass(),
				"WSMM", "com.ibm.wsmm.nls.Messages");

		String gatewayId = cfg.getGatewayId();
		if (gatewayId == null) {
			throw new IllegalArgumentException(
					"ThrottleController cannot get gatewayId...aborting initialization");
		}

		bigName = "ThrottleController[" + gatewayId + "]";
		logger.debug(bigName + " begin initialization");

		minTmBetweenChanges = getMinTmBetweenChanges();

		// Sensors are built when either throttling or logging-only mode is on; each sensor also
		// needs its own config switch.
		if (enableEmergencyThrottling || enableEmergencyThrottlingLogging) {
			if (cfg.isEnableArfmBlackoutSensor()) {
				arfmSensor = new ArfmEmergencySensor(this, cfg, adapter);
			} else {
				arfmSensor = null;
			}

			if (cfg.isEnablePmiBlackoutSensor()) {
				asyncPmiDelaySensor = new AsyncPmiDelaySensor(this, cfg,
						adapter);
			} else {
				asyncPmiDelaySensor = null;
			}

			// A limit above 100 turns the CPU utilisation sensor off.
			if (cfg.getEmergencyCPUUtilLimit() <= 100) {
				asyncPmiHighUtilSensor = new AsyncPmiHighUtilSensor(this, cfg,
						adapter);
			} else {
				asyncPmiHighUtilSensor = null;
			}
		} else {
			arfmSensor = null;
			asyncPmiDelaySensor = null;
			asyncPmiHighUtilSensor = null;
		}

		if (enableExternalThrottling) {
			rrcvr = CommFactory.getRatesReceiver(adapter,
					new ThrottleRatesReceiver(), cfg, "RatesReceiver");
			logger.debug(bigName + " initialized rates receiver");
		} else {
			rrcvr = null;
		}

		logger.debug(bigName + " completed initialization");
	}

	protected long getDeltaMillis() {
		return cfg.getTokenBucketSizeMillis();
	}

	protected double getReductionFactor() {
		// Converts a percentage into a fraction: a step of 20 gives 0.2.
		return (cfg.getEmergencyRateChangeStep() / 100.0);
	}

	protected long getMinTmBetweenChanges() {
		// Re-reads the configured interval on each call, so every setAlarm also refreshes the
		// field.
		minTmBetweenChanges = cfg.getEmergencyRateChangeInterval();
		return minTmBetweenChanges;
	}

	// *************************************************************
	// EmergencySensorConsumer
	// NOTE: throttle firings always take priority and immediately override
	// unthrottle firings
	// *************************************************************

	public void emergencyConditionFired(EmergencySensor sensor) {
		synchronized (stateLock) {
			// Only NORMAL and EMERGENCY_UNTHROTTLE react; a firing while already throttling is
			// ignored. Coming from unthrottle keeps steps, so rates keep falling from where they
			// are.
			switch (state) {
			case NORMAL:
				state = EMERGENCY_THROTTLE;
				if (enableEmergencyThrottling) {
					logger.info("TC_NormalToEmergencyThrottle", bigName);
				} else {
					sensorLog("normal-to-emergency transition", sensor);
				}
				// reset=true zeroes steps and re-bases every queue's emergency rate on current
				// stats.
				goDown(true);
				setAlarm();
				break;
			case EMERGENCY_UNTHROTTLE:
				state = EMERGENCY_THROTTLE;
				if (enableEmergencyThrottling) {
					logger.info("TC_EmergencyUnthrottleToEmergencyThrottle",
							bigName);
				} else {
					sensorLog("nonEmergency-to-emergency transition", sensor);
				}
				goDown(false);
				setAlarm();
				break;
			default:
			}
		}
	} // emergencyConditionFired()

	public void emergencyConditionUnfired(EmergencySensor sensor) {
		// One sensor clearing does not end the emergency while another is still fired; checked
		// before the lock is taken.
		if (isSensorFired()) {
			return;
		}

		synchronized (stateLock) {
			switch (state) {
			case EMERGENCY_THROTTLE:
				state = EMERGENCY_UNTHROTTLE;
				if (enableEmergencyThrottling) {
					logger.info("TC_EmergencyThrottleToEmergencyUnthrottle",
							bigName);
				} else {
					sensorLog("emergency-to-nonEmergency transition", sensor);
				}
				goUp(sensor);
				setAlarm();
				break;
			default:
			}
		} // end-synchronized
	} // emergencyConditionUnfired()

	// *************************************************************
	// AlarmListener
	// *************************************************************

	public void alarm(Object context) {
		synchronized (stateLock) {
			long now = System.currentTimeMillis();
			// This check only logs; the step below runs regardless.
			if ((now - lastChangeTm < minTmBetweenChanges)
					&& logger.isDebugEnabled()) {
				logger.debug(bigName + " alarm went off too soon (now=" + now
						+ " = " + WsmmUtils.fmtTime(now) + ", lastChangeTm="
						+ lastChangeTm + ", minTmBetweenChanges="
						+ minTmBetweenChanges
						+ ")! Should not happen.");
			}
			switch (state) {
			case EMERGENCY_THROTTLE:
				goDown(false);
				break;
			case EMERGENCY_UNTHROTTLE:
				goUp(null);
				break;
			default:
			}
			// Keeps the alarm recurring while in an emergency state; once goUp reaches NORMAL, no
			// new alarm is set.
			if (state != NORMAL) {
				setAlarm();
			}
		}
	} // alarm

	// *************************************************************
	// private utility methods
	// *************************************************************

	private void setEmergencyRates(boolean down, boolean reinit) {

		double rateReductionFactor = getReductionFactor();

		// Clamping keeps the up multiplier 1/(1-f) finite: f=0.2 gives 0.8 down and 1.25 up, while
		// f capped at 0.999 gives 0.001 and 1000.
		if (rateReductionFactor > 0.999) {
			rateReductionFactor = 0.999;
		}
		if (rateReductionFactor < 0.0) {
			rateReductionFactor = 0.0;
		}

		double multiplyRate;
		if (down) {
			multiplyRate = 1.0 - rateReductionFactor;
		} else {
			multiplyRate = 1.0 / (1.0 - rateReductionFactor);
		}

		final long deltaMillis = getDeltaMillis();

		FixupCoda coda = new FixupCoda();

		synchronized (mgr.RRPMu) {
			Iterator iter = mgr.Qlist.keySet().iterator();
			while (iter.hasNext()) {
				String className = (String) iter.next();
				ThrottledQueue theQ = (ThrottledQueue) mgr.Qlist.get(className);
				if (theQ == null) {
					continue;
				}
				Throttle throttle = theQ.getThrottle();

				boolean created = false;
				QData data = (QData) qstate.get(className);
				// A class seen here for the first time is initialized even when reinit is false.
				if (data == null) {
					data = new QData();
					qstate.put(className, data);
					created = true;
				}

				if (created || reinit) {
					initQData(data, className, throttle);
				}

				data.emergencyRate = getBoundedEmergencyRate(data.emergencyRate,
						multiplyRate);

				double useRate;
				// Applies the lower of the two limits; an unthrottled class has arfmRate
				// MAX_VALUE, so its emergency rate wins.
				if (data.arfmRate < data.emergencyRate) {
					useRate = data.arfmRate;
				} else {
					useRate = data.emergencyRate;
				}
				throttle.enableRateControl(useRate, deltaMillis);
				if (logger.isDebugEnabled()) {
					logger.debug(bigName + " setEmergencyRates: class="
							+ className + " throttle-state="
							+ throttle.fmtState());
				}
			} // end-while

			if (logger.isDebugEnabled()) {
				logger.debug(bigName + " setEmergencyRates:" + " cell="
						+ adapter.getCellName() + getQData());
			}

			// run fixup so the new rates take effect
			mgr.fixup(null, coda, -1, null, null);
		}
		coda.finish();
	} // setEmergencyRates

	private void initQData(QData data, String className, Throttle throttle) {
		QStats stats = mgr.getLastStats();
		data.arfmThrottled = throttle.isThrottled();

		if (data.arfmThrottled) {
			data.arfmRate = throttle.getRate();
		} else {
			data.arfmRate = Double.MAX_VALUE; // arfm rate is unlimited
		}

		// if throttle is enabled on this Q, use the *lower* of the arfm
		// rate and current stats departure rate as the base emergency rate;
		// otherwise, just use the current stats departure rate
		double lambda = getLambda(className, stats);
		// Takes the lower of the external cap and the measured rate: with a cap of 10, a lambda of
		// 12 gives 10 and a lambda of 6 gives 6.
		if (data.arfmThrottled && !(lambda < data.arfmRate)) {
			data.emergencyRate = data.arfmRate;
		} else {
			data.emergencyRate = lambda;
		}

		// adjust by reduction factor
		data.emergencyRate = getBoundedEmergencyRate(data.emergencyRate,
				Math.pow(1 - getReductionFactor(), -steps));

		if (logger.isDebugEnabled()) {
			logger.debug(bigName + " initialized " + className + " data to "
					+ data.toString());
		}
	}

	private double getBoundedEmergencyRate(double rate, double multiplyRate) {
		double newRate = rate * multiplyRate;

		// Floor of one request per emergencyMaxInterval: an interval of 50 gives a minimum rate of
		// 0.02.
		double minRate = (1.0 / cfg.getEmergencyMaxInterval());

		if (newRate < minRate) {
			newRate = minRate;
		}

		return newRate;

	}

	/**
	 * Departures of the matching grade divided by the stats window: 300 departs over a window of
	 * 60000 gives 0.005. Returns 0 for null input, an unknown class or an empty window.
	 */
	double getLambda(final String className, final QStats stats) {

		if ((stats == null) || (className == null) || (stats.grades == null)) {
			return 0.0;
		}

		long departs = 0;
		int idx = -1;
		for (int i = 0; i < stats.grades.length; i++) {
			if (className.equals(stats.grades[i])) {
				idx = i;
				break;
			}
		}
		if (idx == -1) {
			return 0.0;
		}

		departs = stats.Q[idx].departs;
		if (stats.endTime > stats.beginTime) {
			return ((double) departs) / (stats.endTime - stats.beginTime);
		}
		return 0.0;
	}

	private boolean isSensorFired() {
		boolean fired = false;
		// A sensor is null when it was not configured.
		if (arfmSensor != null) {
			fired = fired || arfmSensor.isFired();
		}
		if (asyncPmiDelaySensor != null) {
			fired = fired || asyncPmiDelaySensor.isFired();
		}
		if (asyncPmiHighUtilSensor != null) {
			fired = fired || asyncPmiHighUtilSensor.isFired();
		}
		return fired;
	}

	private void goDown(boolean reset) {
		// When emergency throttling is off, steps and lastChangeTm still advance, so logging-only
		// mode follows the same transition schedule without touching rates.
		if (state != EMERGENCY_THROTTLE) {
			return;
		}
		if (reset) {
			steps = 0;
		}

		if (enableEmergencyThrottling) {
			setEmergencyRates(true, reset);
		}

		steps--;
		lastChangeTm = System.currentTimeMillis();
	}

	private void goUp(EmergencySensor sensor) {
		if (state != EMERGENCY_UNTHROTTLE) {
			return;
		}

		if (enableEmergencyThrottling) {
			setEmergencyRates(false, false);
		}

		steps++;
		lastChangeTm = System.currentTimeMillis();
		// Leaves the emergency when every down step has been undone, or earlier when every class's
		// external cap is already at or below its emergency rate, so the emergency limit no longer
		// binds.
		if (steps != 0) {
			if (!isArfmRatesLower()) {
				return;
			}
		}

		state = NORMAL;
		if (enableEmergencyThrottling) {
			logger.info("TC_EmergencyUnthrottleToNormal", bigName);
		} else {
			sensorLog("emergency-to-normal transition", sensor);
		}
		resumeNormalState();
		// Reset after resumeNormalState so the next emergency starts counting from zero.
		steps = 0;
	}

	private void resumeNormalState() {

		if (logger.isDebugEnabled()) {
			logger.debug(bigName + " begin resuming NORMAL rates");
		}

		final long deltaMillis = getDeltaMillis();
		FixupCoda coda = new FixupCoda();

		synchronized (mgr.RRPMu) {
			Iterator iter = mgr.Qlist.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				ThrottledQueue theQ = (ThrottledQueue) mgr.Qlist.get(key);
				if (theQ == null) {
					continue;
				}
				Throttle throttle = theQ.getThrottle();
				QData data = (QData) qstate.get(key);
				// A class with no QData never received emergency rates and keeps its current
				// throttle.
				if (data == null) {
					continue;
				}
				if (data.arfmThrottled) {
					throttle.enableRateControl(data.arfmRate, deltaMillis);
				} else {
					throttle.disableRateControl();
				}
				if (logger.isDebugEnabled()) {
					logger.debug(bigName + " resumeNormalState: class=" + key
							+ " throttle-state=" + throttle.fmtState());
				}
			}

			if (logger.isDebugEnabled()) {
				logger.debug(bigName + " resuming NORMAL rates completed");
			}

			// run fixup so the new rates take effect
			mgr.fixup(null, coda, -1, null, null);
		}
		coda.finish();
	} // resumeNormalState

	/**
	 * Returns true when qstate is empty, so with no recorded classes the first up step ends the
	 * emergency.
	 */
	private boolean isArfmRatesLower() {
		// bail as soon as we find one higher rate
		Iterator iter = qstate.values().iterator();
		QData data;
		while (iter.hasNext()) {
			data = (QData) iter.next();
			if (data.arfmRate > data.emergencyRate) {
				return false;
			}
		}
		return true;
	}

	/**
	 * classNames and rates are parallel arrays; a negative rate means no external limit for that
	 * class.
	 */
	private void setRates(RatesMessage msg) {
		final long deltaMillis = getDeltaMillis();

		synchronized (stateLock) {
			synchronized (mgr.RRPMu) {
				for (int i = 0; i < msg.classNames.length; i++) {
					ThrottledQueue theQ = (ThrottledQueue) mgr.Qlist
							.get(msg.classNames[i]);
					if (theQ == null) {
						continue;
					}
					Throttle throttle = theQ.getThrottle();

					// In NORMAL the external rate is applied directly. Otherwise it is only
					// recorded as the cap, and the lower of cap and emergency rate is applied.
					if (state == NORMAL) {
						if (msg.rates[i] < 0.0) {
							throttle.disableRateControl();
						} else {
							throttle.enableRateControl(msg.rates[i],
									deltaMillis);
						}
					} else {
						QData data = (QData) qstate.get(msg.classNames[i]);
						if (data == null) {
							data = new QData();
							qstate.put(msg.classNames[i], data);
							// Initialized after the entry is stored, with the current steps, so a
							// new class starts at the same cumulative reduction.
							initQData(data, msg.classNames[i], throttle);
						}

						if (msg.rates[i] < 0.0) {
							data.arfmThrottled = false;
							data.arfmRate = Double.MAX_VALUE;
						} else {
							data.arfmThrottled = true;
							data.arfmRate = msg.rates[i];
						}

						double useRate;
						if (data.arfmRate < data.emergencyRate) {
							useRate = data.arfmRate;
						} else {
							useRate = data.emergencyRate;
						}
						throttle.enableRateControl(useRate, deltaMillis);
					}
					if (logger.isDebugEnabled()) {
						logger.debug(bigName + " setRates: class="
								+ msg.classNames[i] + " throttle-state="
								+ throttle.fmtState());
					}
				}
			}
		} // stateLock

		// Fixup runs after stateLock is released, retaking only RRPMu.
		FixupCoda coda = new FixupCoda();
		synchronized (mgr.RRPMu) {
			mgr.fixup(null, coda, -1, null, null);
		}
		coda.finish();

	} // setRates

	/**
	 * Forwards each received rates message to setRates.
	 */
	private class ThrottleRatesReceiver implements RatesReceiver.Client {

		public void consumeRates(String domain, RatesMessage msg) {
			if (logger.isDebugEnabled()) {
				logger.debug(bigName + " consumeRates: " + msg.toString());
			}
			setRates(msg);
		}

	} // ThrottleRatesReceiver

	/**
	 * Stops only the rates receiver; the sensors and any pending alarm are not touched here.
	 */
	public void shutdown() {
		if (rrcvr != null) {
			rrcvr.shutdown();
		}
	}

	private void setAlarm() {
		// Cancels any pending alarm so that at most one stays scheduled.
		if (alarm != null) {
			alarm.cancel();
		}
		alarm = adapter.createAlarm(getMinTmBetweenChanges(), this);
	}

	/**
	 * Per-class emergency bookkeeping: the stepped emergency rate plus the last external cap,
	 * which is kept so NORMAL can restore it.
	 */
	private class QData {
		public double emergencyRate;
		public double arfmRate;
		public boolean arfmThrottled;

		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb
					.append('[').append("emergencyRate=").append(emergencyRate)
					.append(',').append("arfmRate=").append(arfmRate)
					.append(',').append("arfmThrottled=").append(
							arfmThrottled ? "true" : "false").append(']');
			return sb.toString();
		}
	}

	public String getQData() {
		return qstate.toString();
	}

	private void sensorLog(String transition, EmergencySensor sensor) {
		String sensorName;
		// A null sensor means the transition came from an alarm tick through goUp(null).
		if (sensor == null) {
			sensorName = "alarm";
		} else {
			sensorName = sensor.getClass().getName();
		}
		logger.warning("WCORE_GENLWRN", bigName + ": " + transition
				+ "; sensor=" + sensorName);
	}
}
