/*
 * Declares multipart uploads to the same relative path as ApiService. A part named "key" carries
 * the params string in place of the form field, and file parts are sent alongside it. The key and
 * description parts are prebuilt RequestBody values, so the caller chooses their media type. File
 * parts are unnamed here and must carry their own headers.
 */
package com.norvatro.smartcampus_t.network;

import com.norvatro.smartcampus_t.bean.response.AvatarResult;
import com.norvatro.smartcampus_t.bean.response.BaseResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileUploadService {

    String PATH = "appInterface/teacher/main";

    @Multipart
    @POST(PATH)
    Observable<BaseResult> uploadFiles(@Part("key") okhttp3.RequestBody key,
                                       @Part("description") okhttp3.RequestBody description,
                                       @Part MultipartBody.Part[] files);

    @Multipart
    @POST(PATH)
    Observable<BaseResult<AvatarResult>> uploadAvatar(@Part("key") okhttp3.RequestBody key,
                                       @Part("description") okhttp3.RequestBody description,
                                       @Part MultipartBody.Part file);

    /**
     * This upload sends only the key part and one file, with no description part.
     */
    @Multipart
    @POST(PATH)
    Observable<BaseResult> uploadTeacherNoticeFiles(@Part("key") okhttp3.RequestBody params,
                                                    @Part MultipartBody.Part file);


    /**
     * Retrofit adds each element of the image array as its own part, followed by the single audio
     * part.
     */
    @Multipart
    @POST(PATH)
    Observable<BaseResult> uploadPicAudioFiles(@Part("key") okhttp3.RequestBody key,
                                            @Part("description") okhttp3.RequestBody description,
                                            @Part MultipartBody.Part[] file,
                                               @Part MultipartBody.Part audio);

}
