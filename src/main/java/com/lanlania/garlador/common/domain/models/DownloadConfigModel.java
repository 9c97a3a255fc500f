/*
 * Holds download settings as three int values and one g value, on top of whatever
 * GeneralResponseModel carries. Each field is tagged with a b_2 annotation whose a element gives
 * its key text. Getters and setters pass fields through unchanged with no checks, and no field is
 * initialized, so until set the ints read 0 and qualityModel reads null.
 */
package com.lanlania.garlador.common.domain.models;

import com.google.gson.a.b_2;
import com.google.gson.b.g;
import com.lanlania.garlador.common.repository.api.models.GeneralResponseModel;

public class DownloadConfigModel extends GeneralResponseModel {

	/**
	 * The key text in each annotation is spelled independently of the field name, so renaming a
	 * field or its accessors leaves the key string unchanged.
	 */
	@b_2(a = "DownloadPermissionCount")
	int downlaodPermissionCount;

	@b_2(a = "DownloadPersistenceDay")
	int downloadPersistanceDay;

	@b_2(a = "DownloadPersistenceDayAfterFirstPlay")
	int downloadPersistanceDayAfterFirstPlay;

	@b_2(a = "QualityModel")
	g qualityModel;

	public int getDownlaodPermissionCount() {
		return downlaodPermissionCount;
	}

	public void setDownlaodPermissionCount(int downlaodPermissionCount) {
		this.downlaodPermissionCount = downlaodPermissionCount;
	}

	public int getDownloadPersistanceDay() {
		return downloadPersistanceDay;
	}

	public void setDownloadPersistanceDay(int downloadPersistanceDay) {
		this.downloadPersistanceDay = downloadPersistanceDay;
	}

	public int getDownloadPersistanceDayAfterFirstPlay() {
		return downloadPersistanceDayAfterFirstPlay;
	}

	public void setDownloadPersistanceDayAfterFirstPlay(int downloadPersistanceDayAfterFirstPlay) {
		this.downloadPersistanceDayAfterFirstPlay = downloadPersistanceDayAfterFirstPlay;
	}

	public g getQualityModel() {
		return qualityModel;
	}

	public void setQualityModel(g qualityModel) {
		this.qualityModel = qualityModel;
	}

}
