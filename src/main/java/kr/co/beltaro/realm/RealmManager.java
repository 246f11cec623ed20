/*
 * Contract for writing models of one type to Realm, with Realm success and error callbacks and a
 * cancel operation.
 */
package kr.co.beltaro.realm;

import io.realm.Realm;

import java.util.List;

/**
 * Realm을 매니지하는 클래스는 이 인터페이스를 구현한다.
 */
public interface RealmManager<Model> {
    void cancel();

    void insertOrUpdate(Model model);

    void insertOrUpdate(List<Model> data);

    void setOnErrorListener(Realm.Transaction.OnError listener);

    void setOnSuccessListener(Realm.Transaction.OnSuccess listener);
}
