/*
 * Wraps LitePal access for two kinds of database: a default one holding saved Login records, and
 * one per account, named from the server address and user name joined by "+", holding users and
 * call logs. Every method first switches LitePal to the database it needs, and currentDatabase
 * remembers the active one so repeated switches are skipped. initDatabase must run first, since it
 * sets currentDatabase to "user_default", which the switch methods compare against. Member lists
 * are replaced by clearing the table and saving in chunks, synchronously for small lists and
 * asynchronously for large ones.
 */
package com.fenvoza.ychat.db;

import android.content.ContentValues;
import android.text.TextUtils;

import com.fenvoza.ychat.base.log.YLog;
import com.fenvoza.ychat.model.table.CallLog;
import com.fenvoza.ychat.model.table.Login;
import com.fenvoza.ychat.model.table.Users;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.LitePalDB;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.CountCallback;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.tablemanager.Connector;

/**
 * 数据库操作管理，单例。
 */
public class DBManager {
  private static DBManager instance = new DBManager();
  // 当前数据库名
  private String currentDatabase;
  // 数据库是否可用标志
  public static boolean databaseReady = false;

  private DBManager() {
  }

  public static DBManager getInstance() {
    return instance;
  }

  /**
   * 将明星用户存进数据库
   *
   * @param u 用户
   */
  private void saveStarUser(Users u) {
    if (u != null) {
      YLog.debug("DBManager-->saveStarUserAsync-->异步存储，user=" + u.toString());
      // Updates the row whose uid matches, or inserts one when none exists; the outcome is only
      // logged.
      u.saveOrUpdateAsync("uid= ?", u.getUid() + "").listen(new SaveCallback() {
        @Override
        public void onFinish(boolean success) {
          YLog.debug("DBManager-->saveStarUserAsync-->异步存储，结果=" + success);
        }
      });
    }
  }

  public Login getLoginInfo(String ip, String name) {
    String condition = "DBManager-->getLoginInfo-->查询条件：ip=" + ip + "\tname=" + name;
    DBManager.getInstance().switchToDefaultDatabase();
    // Looks in the default database, where account records live; when several rows match, the
    // first is returned.
    List<Login> list = DataSupport.where("name= ? and ip = ?", name, ip).find(Login.class);
    if (list == null) {
      YLog.debug(condition + "\t结果：查询账号列表，为null !");
    } else if (1 <= list.size()) {
      YLog.debug("DBManager-->\t结果：查询账号列表，有一条符合信息");
      return list.get(0);
    } else {
      YLog.debug("DBManager-->\t结果：查询账号列表，有 0 条自动登录信息，默认返回第一个");
    }
    return null;
  }

  public Users findUser(String ip, String name, String userName) {
    Users result = null;
    if (!TextUtils.isEmpty(userName)) {
      DBManager.getInstance().useDatabase(ip + "+" + name);
      // Matches the users table's name column; an empty userName skips both the switch and the
      // query and returns null.
      List<Users> list = DataSupport.where("name= ?", userName + "").find(Users.class);
      if (list != null && list != null && list.size() > 0) {
        if (list.size() >= 1) {
          result = list.get(0);
        }
      }
    }
    return result;
  }

  public void setCurrentDatabase(String databaseName) {
    synchronized (DBManager.class) {
      currentDatabase = databaseName;
    }
  }

  /**
   * 清空指定数据库的指定表！
   *
   * @param tableClass 数据库表类
   */
  public void clearTable(String ip, String username, Class<? extends DataSupport> tableClass) {
    YLog.debug("DBManager-->clearXXTable");
    DBManager.getInstance().useDatabase(ip + "+" + username);
    // Deletes every row of the given table in that account's database; the count is only logged.
    int result = DataSupport.deleteAll(tableClass);
    YLog.debug("DBManager-->clearXXTable-->deleteAll，影响数据条目=" + result);
  }

  /**
   * 清空成员表并保存全部成员
   *
   * @param usersList 所有成员列表
   */
  public void replaceAllMembers(String ip, String username, List<Users> usersList) {
    // A null or empty list returns before clearing, so existing members are kept.
    if (usersList == null || usersList.size() <= 0) {
      return;
    }
    // Clearing switches to the account database, and the saves below rely on it still being
    // active.
    clearTable(ip, username, Users.class);
    try {
      // 分段存储，同步或异步
      int size = usersList.size();
      YLog.debug("DBManager-->clearTableAndSaveAllMembers-->size=" + size);
      // 超过 100000 条信息只取前 100000 条
      double divident = 100;
      if (size > 100000) {
        usersList = usersList.subList(0, 100000);
        divident = 10000;
      } else if (size >= 10000) {
        divident = 5000;
      } else if (size >= 1000) {
        divident = 1000;
      } else if (size >= 100) {
        divident = 100;
      }
      // Number of chunks, rounded up; e.g. 250 users with chunk size 100 give ceil(2.5) = 3
      // chunks.
      double integer = Math.ceil(usersList.size() / divident);
      YLog.debug("DBManager-->clearTableAndSaveAllMembers-->分段=" + integer);
      if (integer <= 0) {
        integer = 1;
      }
      for (int i = 0; i < integer; i++) {
        List<Users> users = null;
        // The last chunk runs to the end of the list, so in the 250 example it covers indices 200
        // to 249 while the first two take 100 each.
        if (i == integer - 1) {
          users = usersList.subList((int) divident * i, usersList.size());
        } else {
          users = usersList.subList((int) divident * i, ((int) divident) * (i + 1));
        }
        // 同步存储
        if (usersList.size() <= 5000) {
          YLog.debug("DBManager-->clearTableAndSaveAllMembers-->同步存，开始" + i);
          DataSupport.saveAll(users);
          YLog.debug("DBManager-->clearTableAndSaveAllMembers-->同步存，完成" + i);
        } else {
          // 列表已截取为最多 100000 条，此判断不会成立
          if (usersList.size() > 200000) {
            return;
          }
          YLog.debug("DBManager-->clearTableAndSaveAllMembers-->异步存储");
          DataSupport.saveAllAsync(users);
        }
      }
    } catch (Exception e) {
      // Any failure while saving is logged and swallowed; chunks already saved remain.
      e.printStackTrace();
      YLog.error("DBManager-->clearTableAndSaveAllMembers-->分段存储出错：" + e.getMessage());
    }
  }

  public void findUsersByUids(String ip, String username, List<Integer> uidArray, FindMultiCallback callback) {
    List<Users> result = new ArrayList<Users>();
    if (uidArray != null && uidArray.size() > 0) {
      DBManager.getInstance().useDatabase(ip + "+" + username);
      for (int uid : uidArray) {
        // One query per uid; uids with no stored user are skipped, so the result may be shorter
        // than the input and follows its order.
        List<Users> list = DataSupport.where("uid= ?", uid + "").find(Users.class);
        if (list != null && list != null && list.size() > 0) {
          result.add(list.get(0));
        }
      }
    }
    // The callback runs on the calling thread, with an empty list when uidArray is null or empty.
    if (callback != null) {
      callback.onFinish(result);
    }
  }

  /**
   * 更新指定 uid 的 用户在本地数据库是否为明星属性
   *
   * @param uidArray 明星用户 id 数组
   * @param isStar   是否设为明星用户
   */
  public void setStarUsers(String ip, String username, List<Integer> uidArray, boolean isStar) {
    DBManager.getInstance().useDatabase(ip + "+" + username);
    if (uidArray != null && uidArray.size() > 0) {
      for (int uid : uidArray) {
        Users u = new Users();
        u.setUid(uid);
        // Each update uses a fresh Users object carrying only the uid and the star flag, 1 or 0.
        u.setIsStar(isStar ? 1 : 0);
        saveStarUser(u);
      }
    }
  }

  /**
   * 异步查询成员记录数
   */
  public void countUsersAsync(String ip, String username, CountCallback countCallback) {
    DBManager.getInstance().useDatabase(ip + "+" + username);
    DataSupport.countAsync(Users.class).listen(countCallback);
  }

  /**
   * 异步查询所有成员，明星用户排在前面
   */
  public void findStarUsersAsync(String ip, String username, FindMultiCallback findMultiCallback) {
    DBManager.getInstance().useDatabase(ip + "+" + username);
    // Sorting by isstar descending puts users flagged 1 ahead of those flagged 0.
    DataSupport.order("isstar desc").findAsync(Users.class).listen(findMultiCallback);
  }

  public boolean saveCallLog(String ip, String username, CallLog callLog) {
    DBManager.getInstance().useDatabase(ip + "+" + username);
    boolean result = callLog.save();
    YLog.debug("DBManager-->saveCallLog-->CallLog 存储完成，结果=" + result);
    return result;
  }

  /**
   * 保存登录信息，同时其他登录记录设为非自动登录
   *
   * @param ip    服务器地址
   * @param name  用户名
   * @param psw   密码
   * @param isAuto 保存后设为自动登录
   */
  public boolean saveLoginInfo(String ip, String name, String psw, boolean isAuto) {
    // Clearing auto-login first also switches to the default database, where the save below must
    // land; afterwards only this record can hold auto-login.
    DBManager.getInstance().clearAutoLogin();
    Login login = new Login();
    login.setIp(ip);
    login.setName(name);
    login.setPsw(psw);
    login.setAuto(isAuto);
    // Updates the existing record with the same name and address, or inserts a new one.
    return login.saveOrUpdate("name= ? and ip = ?", name, ip);
  }

  /**
   * 切换数据库，使用指定数据库操作
   *
   * @param database 数据库文件（不含 .db 后缀）
   */
  public void useDatabase(String database) {
    switchDatabase(database);
  }

  public void findCallLogsAsync(String ip, String username, FindMultiCallback findMultiCallback) {
    DBManager.getInstance().useDatabase(ip + "+" + username);
    DataSupport.order("timestamp desc").findAsync(CallLog.class).listen(findMultiCallback);
  }

  /**
   * 初始化数据库连接，使用默认数据库。
   *
   * @return 初始化结果
   */
  public boolean initDatabase() {
    try {
      // Set before connecting, so switchToDefaultDatabase treats the default database as already
      // active.
      currentDatabase = "user_default";
      Connector.getDatabase();
      // Reached only if opening the connection threw nothing; any exception leaves the flag false.
      databaseReady = true;
    } catch (Exception e) {
      YLog.error("DBManager-->数据库发生错误：getMessage" + e.getMessage());
      databaseReady = false;
    }
    return databaseReady;
  }

  /**
   * 删除数据库
   *
   * @param username 数据库文件（不含 .db 后缀）
   * @return 删除结果
   */
  public boolean deleteDatabase(String username) {
    return LitePal.deleteDatabase(username + "");
  }

  public Login findAutoLogin() {
    DBManager.getInstance().switchToDefaultDatabase();
    // Auto-login is stored as "1", matching the "0" that clearAutoLogin writes.
    List<Login> list = DataSupport.where("auto= ?", "1").find(Login.class);
    if (list == null) {
      YLog.debug("DBManager-->查询账号列表，为null !");
    } else if (1 == list.size()) {
      YLog.debug("DBManager-->查询账号列表，有一条自动登录信息");
      return list.get(0);
    } else if (1 < list.size()) {
      YLog.debug("DBManager-->查询账号列表，有 " + list.size() + " 条自动登录信息，默认返回第一个");
      return list.get(0);
    } else {
      YLog.debug("DBManager-->查询账号列表，有 0 条自动登录信息，默认返回第一个");
    }
    return null;
  }

  /**
   * 查询所有登录记录，供选择连接
   */
  public List<Login> getAllLogins() {
    DBManager.getInstance().switchToDefaultDatabase();
    List<Login> loginList = DataSupport.findAll(Login.class);
    YLog.debug("DBManager-->getAllLogins-->Login 查询完毕，loginList=" + ((loginList == null) ? "NULL" : loginList.size()));
    return loginList;
  }

  /**
   * 清除所有记录的自动登录
   */
  public void clearAutoLogin() {
    DBManager.getInstance().switchToDefaultDatabase();
    ContentValues values = new ContentValues();
    // Applies to every Login row, with no condition.
    values.put("auto", "0");
    int i = DataSupport.updateAll(Login.class, values);
    YLog.debug("DBManager-->清除之前的自动登录账号，更改了 " + i + " 条记录。");
  }

  public boolean deleteLoginInfo(String ip, String name) {
    boolean deleteLoginInfo = false;
    Login login = getLoginInfo(ip, name);
    if (login != null) {
      int i = login.delete();
      YLog.debug("DBManager-->deleteLoginInfo-->删除登录账号，更改了 " + i + " 条记录。");
      if (i > 0) {
        deleteLoginInfo = true;
      }
    }
    // The account's database is deleted even when no login record was found or removed, and its
    // result does not affect the return value.
    boolean success = DBManager.getInstance().deleteDatabase(ip + "+" + name);
    YLog.debug("DBManager-->deleteLoginInfo-->删除数据库：" + ip + "+" + name + "，成功与否=" + success);
    return deleteLoginInfo;
  }

  public boolean deleteCallLog(String ip, String username, CallLog l) {
    DBManager.getInstance().useDatabase(ip + "+" + username);
    boolean deleteResult = false;
    // A null record yields false, after the database switch above has already happened.
    if (l != null) {
      int i = l.delete();
      YLog.debug("DBManager-->deleteCallLog-->删除呼叫记录，更改了 " + i + " 条记录。");
      if (i > 0) {
        deleteResult = true;
      }
    }
    return deleteResult;
  }

  public String getCurrentDatabase() {
    return currentDatabase;
  }

  public void switchDatabase(String ip) {
    // An empty name or the name already in use skips the switch; currentDatabase must already be
    // set, which initDatabase does.
    if (TextUtils.isEmpty(ip) || getCurrentDatabase().equals(ip)) {
      YLog.debug("DBManager-->已经在数据库：" + ip + ".db! 不需要切换");
      return;
    }
    synchronized (DBManager.class) {
      // Switching and recording the new name happen under the class lock, so currentDatabase keeps
      // matching the database LitePal uses.
      LitePal.use(LitePalDB.fromDefault(ip + ""));
      setCurrentDatabase(ip);
      YLog.debug("DBManager-->切换到数据库：" + ip + ".db!");
    }
  }

  public void switchToDefaultDatabase() {
    if ("user_default".equals(getCurrentDatabase())) {
      YLog.debug("DBManager-->已经在默认数据库！不需要切换");
      return;
    }
    synchronized (DBManager.class) {
      LitePal.useDefault();
      setCurrentDatabase("user_default");
      YLog.debug("DBManager-->切换到默认数据库！");
    }
  }
}
