-- 系统序列号、系统变量、模型分组（20_engine_base）

-- 系统序列号表：SysSequenceDAO用JDBC按表名 SysSequence 读写，HQL实体名也是 SysSequence
CREATE TABLE SysSequence (
	ID BIGINT NOT NULL,
	SEQUENCEKEY VARCHAR(64) NOT NULL,
	SEQUENCEVALUE BIGINT NOT NULL DEFAULT 0,
	SEQUENCEDESC VARCHAR(255),
	PRIMARY KEY (ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;


-- 序列号初始值：getSequence 返回当前值+1，当前值为0或缺行时会另插一行，故各键从100起（业务种子数据的ID请不超过100）；
-- 行 SysSequence 给新序列号行分配ID，其值须不小于已有的最大ID
INSERT INTO SysSequence (ID, SEQUENCEKEY, SEQUENCEVALUE, SEQUENCEDESC) VALUES
	(1, 'SysSequence', 11, '序列号表自身的ID'),
	(2, 'ENGINE_GROUP', 100, '模型分组ID及数据集字段ID'),
	(3, 'ENGINE_IFORM', 100, '表单模型ID'),
	(4, 'ENGINE_IFORM_SUBFORM', 100, '表单子表排序号'),
	(5, 'instanceDataId', 100, '表单实例数据ID'),
	(6, 'PurviewSchemaID', 100, '角色权限方案ID'),
	(7, 'PurviewOrgID', 100, '权限组织范围ID'),
	(8, 'PurviewProcessID', 100, '流程权限ID'),
	(9, 'SYSTEM', 100, '系统级序列号'),
	(10, 'org', 100, '组织机构序列号'),
	(11, 'KMDIRECTORY', 100, '知识目录ID');

-- 系统变量（SysGeProperty：FROM SysGeProperty where name=?）
CREATE TABLE SYS_GE_PROPERTY (
	NAME VARCHAR(128) NOT NULL,
	VALUE VARCHAR(2000),
	PRIMARY KEY (NAME)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 系统模型分组（HQL: From SysEngineGroup / FROM SYS_ENGINE_GROUP）；顶级分组 PARENTID=0
CREATE TABLE SYS_ENGINE_GROUP (
	ID BIGINT NOT NULL,
	GROUPNAME VARCHAR(255),
	PARENTID BIGINT,
	ORDERINDEX BIGINT,
	GROUPKEY VARCHAR(128),
	GROUPMEMO VARCHAR(1000),
	MASTER VARCHAR(1000),
	PRIMARY KEY (ID),
	KEY IDX_SYS_ENGINE_GROUP_PARENT (PARENTID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
