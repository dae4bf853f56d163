package app.user;

import app.lifecycle2.ObservableField;
import app.lifecycle2.Observer;
import app.login2.UserInfo;

/**
 * Publishes the observed user info to the owner's live data; when it is null, the stored user
 * info keys are removed first.
 *
 * @clasName: ViewModelObserver
 */
public final class ViewModelObserver<T> implements Observer {
    public final UserInfoRepository owner;

    public ViewModelObserver(UserInfoRepository wrap) {
        this.owner = wrap;
    }

    @Override
    public void onChanged(Object obj) {
        UserInfo userInfo = (UserInfo)obj;
        // A null value removes every stored user info key, and all values below are then set to
        // null.
        if(userInfo == null) {
            for (String key : UserInfoRepository.userInfoKeys) {
                UserInfoRepository.userInfoStore.remove(key);
            }
        }

        this.owner.getAvatarLiveData().setValue(userInfo != null?userInfo.avatar:null);
        this.owner.getEmailLiveData().setValue(userInfo != null?userInfo.mail:null);
        this.owner.getNameLiveData().setValue(userInfo != null?userInfo.name:null);
        // pageIdLiveData must already hold an ObservableField; the page id is set inside it rather
        // than replacing it.
        ObservableField field = (ObservableField) owner.pageIdLiveData.getValue();
        field.set(userInfo != null ? userInfo.pageId : null);
    }
}
