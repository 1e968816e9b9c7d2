package com.elbevik.android4g2.entities;

import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.entities.sync.GpsCheckin;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.entities.sync.StepCount;

public class Content {
	private GpsLocus locus;
	private GpsCheckin checkIn;
	private StepCount stepCount;
	private BPMCount bpmCount;

	public GpsLocus getLocus() {
		return locus;
	}

	public void setLocus(GpsLocus locus) {
		this.locus = locus;
	}

	public GpsCheckin getCheckIn() {
		return checkIn != null && checkIn.isAvaid() ? checkIn : null;
	}

	public void setCheckIn(GpsCheckin checkIn) {
		this.checkIn = checkIn;
	}

	public StepCount getStepCount() {
		return stepCount;
	}

	public void setStepCount(StepCount stepCount) {
		this.stepCount = stepCount;
	}

	public BPMCount getBpmCount() {
		return bpmCount;
	}

	public void setBpmCount(BPMCount bpmCount) {
		this.bpmCount = bpmCount;
	}
}
