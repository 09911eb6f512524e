/*
 * Holds the effect list for one classification as LiveData, filling it first from a JSON cache
 * kept through SpUtils and then from the network. Before each list is published, every effect is
 * marked with whether its bundle file already exists on disk. Page 1 network results are written
 * back to the cache under the classification id. Downloads go to FileDownloadSaveTask with the URL
 * rewritten through GetCDN.
 */
package com.faceunity.model

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.faceunity.download.FileDownloadSaveTask
import com.faceunity.download.IDownloadResult
import com.faceunity.entity.Effect
import com.faceunity.utils.FileUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponsesList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.GetCDN
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.reflect.Type

class EffectViewModel : ViewModel() {
	val mEffectList: MutableLiveData<List<Effect>?> =
		MutableLiveData<List<Effect>?>(ArrayList<Effect>())
	/**
	 * This is the full generic type, so Gson reads and writes a List<Effect> rather than a raw
	 * list.
	 */
	private val type: Type = object : TypeToken<List<Effect?>?>() {}.type

	suspend fun loadData(context: Context, effectClassifyId: Int, pageIndex: Int, pageSize: Int) {
		// On the first page, show the cached list before the network result arrives
		if (pageIndex == 1) withContext(Dispatchers.Default) {
			val list = getEffectCacheJsonToLocal(effectClassifyId)
			if (!list.isNullOrEmpty()) {
				list.forEach { effect ->
					effect.isSaveAsLocal = isSaveAsLocal(context, effect)
				}
				mEffectList.postValue(list.toMutableList())
			}

		}

		NetWorkManager.create(VideoEffectsApiService::class.java)
			.getEffectListByClassify(effectClassifyId, pageIndex, pageSize)
			.compose(WeakObservableTransformer())
			.subscribeWith(object : BaseObserver<BaseResponsesList<Effect>>() {
				override fun doOnNext(responses: BaseResponsesList<Effect>) {
					if (!responses.isSuccess()) {
						ToastUtils.showSmallToast(responses.msg)
						return
					}
					val data = responses.records
					if (!data.isNullOrEmpty()) {
						for (effect in data) {
							effect.isSaveAsLocal = isSaveAsLocal(context, effect)
						}
					}
					if (pageIndex == 1 && !data.isNullOrEmpty()) {
						cacheEffectJsonToLocal(effectClassifyId, data)
					}
					// The cached list is already shown
					if (pageIndex == 1 && !mEffectList.value.isNullOrEmpty()) return
					if (!data.isNullOrEmpty()) {
						// Later pages replace the list with only that page's records instead of
						// appending to it.
						mEffectList.value = data.toMutableList()
					}
				}

				override fun doOnError(t: Throwable, isNull: Boolean) {
					ToastUtils.showSmallToast("Fail: ${t.message}")
				}

			}).disposable()
	}

	private fun isSaveAsLocal(context: Context, effect: Effect?): Boolean {
		if (effect == null) return false
		val file = FileUtils.getEffectFile(context, effect.type, effect.bundleName)
		// A zero-length file counts as not saved.
		return file.exists() && file.length() > 0
	}

	private fun cacheEffectJsonToLocal(effectClassifyId: Int, data: List<Effect>?) {
		val json = Gson().toJson(data, type)
		// For example, classification id 3 is stored under effect_classify_3, replacing any
		// earlier cache for it.
		SpUtils.put("effect_classify_$effectClassifyId", json)
	}

	private suspend fun getEffectCacheJsonToLocal(effectClassifyId: Int): List<Effect>? {
		return withContext(Dispatchers.Default) {
			val json =
				SpUtils.get("effect_classify_$effectClassifyId", null) as String? ?: return@withContext null
			Gson().fromJson<List<Effect>>(json, type)
		}
	}

	fun checkEffectOfLocalOrSave(effectPath: String, effectFileName: String) : Boolean {
		return FileUtils.checkFileExistsOrCreate(effectPath, effectFileName)
	}

	fun downSaveEffect(bundleUrl: String, bundleFile: File, result: IDownloadResult) {
		Log.d("effect", "downSaveEffect: 本地存储路径---> ${bundleFile.absolutePath}")
		// execute() returns at once; the result callbacks fire later on the main thread.
		FileDownloadSaveTask(GetCDN.getCdnUrl(bundleUrl), bundleFile, result).execute()
	}
}
