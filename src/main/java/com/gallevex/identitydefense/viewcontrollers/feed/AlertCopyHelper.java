/*
 * Merges a freshly fetched alert into an existing one, changing currentAlert in place and
 * returning that same object. Object-valued fields are copied only when the update's value is
 * non-null. Id, user id, text, interaction id, author name and category are copied only when
 * non-empty. The resolved, shared and child flags are always overwritten. Missing data in a
 * partial response therefore leaves earlier values intact, but its flags always win.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.text.TextUtils;

import com.gallevex.identitydefense.model.Alert;

public class AlertCopyHelper {

    /**
     * Both arguments must be non-null, because the first check calls a method on updatedAlert and
     * later steps call setters on currentAlert. For example, an update whose text is "" keeps the
     * current text, while an update with shared false clears a current shared true.
     */
    public static Alert copyAlertResponse(Alert currentAlert, Alert updatedAlert) {

        if (updatedAlert.getName() != null) {
            currentAlert.setName(updatedAlert.getName());
        }

        if (updatedAlert.getCreatedAt() != null) {
            currentAlert.setCreatedAt(updatedAlert.getCreatedAt());
        }

        if (updatedAlert.getCaseNumber() != null) {
            currentAlert.setCaseNumber(updatedAlert.getCaseNumber());
        }

        if (updatedAlert.getUpdatedAt() != null) {
            currentAlert.setUpdatedAt(updatedAlert.getUpdatedAt());
        }

        // TextUtils.isEmpty is true for both null and "", so an empty id in the update never
        // erases the current id.
        if (!TextUtils.isEmpty(updatedAlert.getId())) {
            currentAlert.setId(updatedAlert.getId());
        }

        if (!TextUtils.isEmpty(updatedAlert.getUserId())) {
            currentAlert.setUserId(updatedAlert.getUserId());
        }

        // Primitive flags have no "missing" value, so the update's value replaces the current one
        // unconditionally.
        currentAlert.setResolved(updatedAlert.isResolved());

        currentAlert.setShared(updatedAlert.isShared());

        if (updatedAlert.getStatus() != null) {
            currentAlert.setStatus(updatedAlert.getStatus());
        }

        // The update's actions object is set as is when present; when it is null, the current
        // actions remain.
        if (updatedAlert.getActions() != null) {
            currentAlert.setActions(updatedAlert.getActions());
        }

        if (!TextUtils.isEmpty(updatedAlert.getText())) {
            currentAlert.setText(updatedAlert.getText());
        }

        currentAlert.setChild(updatedAlert.isChild());

        if (!TextUtils.isEmpty(updatedAlert.getInteractionId())) {
            currentAlert.setInteractionId(updatedAlert.getInteractionId());
        }

        if (updatedAlert.getNetwork() != null) {
            currentAlert.setNetwork(updatedAlert.getNetwork());
        }

        if (!TextUtils.isEmpty(updatedAlert.getAuthorName())) {
            currentAlert.setAuthorName(updatedAlert.getAuthorName());
        }

        if (!TextUtils.isEmpty(updatedAlert.getCategory())) {
            currentAlert.setCategory(updatedAlert.getCategory());
        }

        // Repeats the earlier name copy under the same condition, so the outcome matches the first
        // assignment.
        if (updatedAlert.getName() != null) {
            currentAlert.setName(updatedAlert.getName());
        }

        if (updatedAlert.getDisposition() != null) {
            currentAlert.setDisposition(updatedAlert.getDisposition());
        }

        if (updatedAlert.getAlertType() != null) {
            currentAlert.setAlertType(updatedAlert.getAlertType());
        }

        if (updatedAlert.getRiskLevel() != null) {
            currentAlert.setRiskLevel(updatedAlert.getRiskLevel());
        }

        if (updatedAlert.getScoreImpacts() != null) {
            currentAlert.setScoreImpacts(updatedAlert.getScoreImpacts());
        }

        if (updatedAlert.getRiskAreas() != null) {
            currentAlert.setRiskAreas(updatedAlert.getRiskAreas());
        }

        return currentAlert;
    }
}
