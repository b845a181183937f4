/*
 * Serializable model of one alert. Fields for several kinds of alert, such as card transactions,
 * cyberbullying evidence and dark-web findings, sit side by side, so any one instance may leave
 * many of them unset. Identity rests on the id alone, because equals and hashCode both delegate to
 * it, so list lookups, sets and map keys treat two copies with the same id as one alert. The
 * nested AlertPage and AlertArray wrap collections of alerts for list replies. getType maps a
 * missing type to Unknown so callers can switch on it without a null check.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Alert implements Serializable {

    /**
     * Inner (non-static) class, so creating one in code needs an enclosing Alert; it only holds a
     * list of alerts.
     */
    public class AlertArray{
        public ArrayList<Alert> alerts;
    }
    /**
     * The page type returned by the alert list calls in ApiClientInterface; as an inner class, its
     * constructor also takes an enclosing Alert implicitly.
     */
    public class AlertPage extends Page<Alert>{

        /**
         * Passes every value straight to Page and adds no state of its own.
         */
        public AlertPage(int page, int pageSize, int numberOfResults, ArrayList<Alert> items) {
            super(page, pageSize, numberOfResults, items);
        }
    }


    /**
     * This is the only key for equals and hashCode, so it must be set before an Alert goes into a
     * set, a map or a list search.
     */
    public String id;
    public boolean shared;
    public boolean resolved;

    public Name name;
    /**
     * Plain int fields such as this one and transactionAmount read 0 when never set, which cannot
     * be told apart from a real zero.
     */
    public int thresholdAmount;
    /**
     * Starts as null rather than an empty list, so callers of getEvidence must handle null when no
     * evidence was set.
     */
    public List<CyberbullyingEvidence> evidence = null;
    public String caseNumber;
    public SocialNetwork network;
    public String institutionName;
    public String interactionId;
    public String lastFourOfAccount;
    public String merchant;
    public String reportedBy;
    public String accountType;
    public int transactionAmount;
    public String reportedAt;
    public String transactionDate;
    public String merchantCategory;
    public String transactionStatus;
    public String activityType;
    public String group;
    public String text;
    public ThreatAlertSource source;
    /**
     * No constructor sets this, so it stays false until setChild is called.
     */
    public boolean isChild;

    public AlertStatus status;
    public ArrayList<AlertAction> actions;
    public String title;
    public String userId;
    /**
     * Maps each risk area to its impact level; being a map, it holds at most one level per area.
     */
    public HashMap<AlertRiskArea, AlertImpactLevel> scoreImpacts;
    public ArrayList<AlertRiskArea> riskAreas;
    public AlertType alertType;
    public String body;
    public String category;
    public ArrayList<AlertTag> tags;
    public String whatWasFound;
    public String whatDoesThisMean;
    public String whatDoIDoNow;
    public Date createdAt;
    public Date updatedAt;
    /**
     * getTotalImpact also returns this field, so the two getters always agree.
     */
    public AlertImpactLevel riskLevel;
    public Disposition disposition;
    public String authorName; //Cyber Alerts extra information
    public Advice advice;



    /**
     * Fills only the listed fields; name, evidence, transaction details, source, riskLevel,
     * disposition, advice and the rest keep their defaults of null, false or 0 until set.
     */
    public Alert(Date createdAt, Date updatedAt, String id, boolean resolved, boolean shared, AlertStatus status, ArrayList<AlertAction> actions, String title, HashMap<AlertRiskArea, AlertImpactLevel> scoreImpacts, ArrayList<AlertRiskArea> riskAreas, AlertType alertType, String body, String category, ArrayList<AlertTag> tags, String whatWasFound, String whatDoesThisMean, String whatDoIDoNow) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.id = id;
        this.resolved = resolved;
        this.shared = shared;
        this.status = status;
        this.actions = actions;
        this.title = title;
        this.scoreImpacts = scoreImpacts;
        this.riskAreas = riskAreas;
        this.alertType = alertType;
        this.body = body;
        this.category = category;
        this.tags = tags;
        this.whatWasFound = whatWasFound;
        this.whatDoesThisMean = whatDoesThisMean;
        this.whatDoIDoNow = whatDoIDoNow;
    }


    /**
     * Compares only ids, so two alerts with the same id are equal even if every other field
     * differs; a null id on this alert throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Alert) {
            return getId().equals(((Alert) obj).getId());
        }
        return false;
    }

    public String getAccountType() {
        return accountType;
    }

    public ArrayList<AlertAction> getActions() {
        return actions;
    }

    public String getActivityType() {
        return activityType;
    }

    public Advice getAdvice() {
        return advice;
    }

    public AlertType getAlertType() {
        return alertType;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBody() {
        return body;
    }

    public String getCaseNumber() {
        return caseNumber;
    }

    public String getCategory() {
        return category;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Disposition getDisposition() {
        return disposition;
    }

    public List<CyberbullyingEvidence> getEvidence() {
        return evidence;
    }

    public String getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public String getLastFourOfAccount() {
        return lastFourOfAccount;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getMerchantCategory() {
        return merchantCategory;
    }

    public Name getName() {
        return name;
    }

    public SocialNetwork getNetwork() {
        return network;
    }

    public String getReportedAt() {
        return reportedAt;
    }

    public String getReportedBy() {
        return reportedBy;
    }

    public ArrayList<AlertRiskArea> getRiskAreas() {
        return riskAreas;
    }

    public AlertImpactLevel getRiskLevel() {
        return riskLevel;
    }

    public HashMap<AlertRiskArea, AlertImpactLevel> getScoreImpacts() {
        return scoreImpacts;
    }

    public ThreatAlertSource getSource() {
        return source;
    }

    public AlertStatus getStatus() {
        return status;
    }

    public ArrayList<AlertTag> getTags() {
        return tags;
    }

    public String getText() {
        return text;
    }

    public int getThresholdAmount() {
        return thresholdAmount;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same value as getRiskLevel; nothing is computed from scoreImpacts.
     */
    public AlertImpactLevel getTotalImpact() {
        return riskLevel;
    }

    public int getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    /**
     * A null type comes back as Unknown, e.g. an alert whose type was never set reports Unknown;
     * the stored field itself stays null.
     */
    public AlertType getType() {
        if (alertType == AlertType.Darkweb) alertType = AlertType.Darkweb;
        return alertType == null ? AlertType.Unknown: alertType;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getWhatDoIDoNow() {
        return whatDoIDoNow;
    }

    public String getWhatDoesThisMean() {
        return whatDoesThisMean;
    }

    public String getWhatWasFound() {
        return whatWasFound;
    }

    /**
     * Must stay consistent with equals, so it also hashes only the id.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public boolean isChild() {
        return isChild;
    }

    public boolean isResolved() {
        return resolved;
    }

    public boolean isShared() {
        return shared;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setActions(ArrayList<AlertAction> actions) {
        this.actions = actions;
    }

    public void setAdvice(Advice advice) {
        this.advice = advice;
    }

    public void setAlertType(AlertType alertType) {
        this.alertType = alertType;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDisposition(Disposition disposition) {
        this.disposition = disposition;
    }

    public void setEvidence(List<CyberbullyingEvidence> evidence) {
        this.evidence = evidence;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public void setLastFourOfAccount(String lastFourOfAccount) {
        this.lastFourOfAccount = lastFourOfAccount;
    }

    public void setMerchantCategory(String merchantCategory) {
        this.merchantCategory = merchantCategory;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public void setNetwork(SocialNetwork network) {
        this.network = network;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public void setRiskAreas(ArrayList<AlertRiskArea> riskAreas) {
        this.riskAreas = riskAreas;
    }

    public void setRiskLevel(AlertImpactLevel riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setScoreImpacts(HashMap<AlertRiskArea, AlertImpactLevel> scoreImpacts) {
        this.scoreImpacts = scoreImpacts;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setSource(ThreatAlertSource source) {
        this.source = source;
    }

    public void setStatus(AlertStatus status) {
        this.status = status;
    }

    public void setTags(ArrayList<AlertTag> tags) {
        this.tags = tags;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThresholdAmount(int thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionAmount(int transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    /**
     * Stores the given type unchanged, null included; getType then reports a null type as Unknown.
     */
    public void setType(AlertType type) {
        alertType = type == AlertType.Darkweb ? AlertType.Darkweb: type;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWhatDoIDoNow(String whatDoIDoNow) {
        this.whatDoIDoNow = whatDoIDoNow;
    }

    public void setWhatDoesThisMean(String whatDoesThisMean) {
        this.whatDoesThisMean = whatDoesThisMean;
    }

    public void setWhatWasFound(String whatWasFound) {
        this.whatWasFound = whatWasFound;
    }
}
