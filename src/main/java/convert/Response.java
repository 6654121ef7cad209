/*
 * Carries the result of one planning call back to the caller. The flag starts as COMPLETED; lists
 * for missing items, other notes, plan steps and constraints start empty. Setters store the given
 * list object itself, while add methods append to the current one. Getters return the live lists.
 */
package convert;

import java.util.ArrayList;

public class Response {
	
	public enum PlannerFlag {
		COMPLETED, MISSING, UNKNOWN, SUGGESTION, DUPLICATE_IDENTIFIER;
	}
		
	PlannerFlag responseFlag;
	
	/**
	 * Package-private, so BlocksPlanner appends to missing directly as well as through the
	 * methods.
	 */
	ArrayList<String> missing;
	ArrayList<String> other;
	ArrayList<String> plan;
	ArrayList<String> constraints;
	
	public Response() {
		responseFlag = PlannerFlag.COMPLETED;
		missing = new ArrayList<>();
		other = new ArrayList<>();
		plan = new ArrayList<>();
		constraints = new ArrayList<>();
	}
	
	public PlannerFlag getResponseFlag() {
		return responseFlag;
	}

	public void setResponseFlag(PlannerFlag responseFlag) {
		this.responseFlag = responseFlag;
	}

	public ArrayList<String> getMissing() {
		return missing;
	}

	/**
	 * Keeps the caller's list itself: parseInput passes the converter's static missing list, so
	 * later changes to it show here.
	 */
	public void setMissing(ArrayList<String> missing) {
		this.missing = missing;
	}
	
	public void addMissing(String missing) {
		this.missing.add(missing);
	}
	
	public void addMissingList(ArrayList<String> missing) {
		this.missing.addAll(missing);
	}

	public ArrayList<String> getOther() {
		return other;
	}

	public void setOther(ArrayList<String> other) {
		this.other = other;
	}
	
	public void addOther(String other) {
		this.other.add(other);
	}
	
	public ArrayList<String> getPlan() {
		return plan;
	}

	public void setPlan(ArrayList<String> plan) {
		this.plan = plan;
	}
	
	public void addPlanStep(String step) {
		plan.add(step);
	}
	
	public void addPlan(ArrayList<String> plan) {
		this.plan.addAll(plan);
	}

	public ArrayList<String> getConstraints() {
		return constraints;
	}

	public void setConstraints(ArrayList<String> constraints) {
		this.constraints = constraints;
	}
	
	public void addConstraints(String constraint) {
		this.constraints.add(constraint);
	}
	
	@Override
	public String toString() {
		String ret = "Flag: " + responseFlag + "\n";
		ret += "Missing: " + missing + "\n";
		ret += "Other: " + other + "\n";
		ret += "Plan: " + plan + "\n";
		ret += "Constraints: " + constraints;
		
		return ret;
	}
}
