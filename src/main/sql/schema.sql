-- Banco do elneRix (PostgreSQL): só as tabelas e colunas que o programa usa.
-- n... números, c... textos, d... datas, t... horas.

create table modulo (
	ncodigo integer primary key,
	cnome varchar(60) not null
);

insert into modulo values
	(0, 'Cadastro da empresa'), (1, 'Cadastro de clientes'), (2, 'Cadastro de fornecedores'),
	(3, 'Cadastro de vendedores'), (4, 'Cadastro de cidades'), (5, 'Cadastro de formas de pagamento'),
	(6, 'Cadastro de condições de pagamento'), (7, 'Cadastro de grupos'), (8, 'Cadastro de produtos'),
	(9, 'Cadastro de situações tributárias'), (10, 'Cadastro de classificação de gastos'),
	(11, 'Cadastro de composição de produtos'), (12, 'Vendas'), (13, 'Compras'), (14, 'Ajuste de estoque'),
	(15, 'Ordens de serviço'), (16, 'Ficha do cliente'), (17, 'Caixa'), (18, 'Contas a pagar'),
	(19, 'Contas pagas'), (20, 'Consultas'), (21, 'Relatórios'), (22, 'Orçamentos');

-- uma linha por usuário e módulo; 1 permite a operação, 0 não
create table usuario_modulo (
	usuario integer not null,
	modulo integer not null references modulo,
	incluir integer not null default 0,
	alterar integer not null default 0,
	consultar integer not null default 0,
	excluir integer not null default 0,
	primary key (usuario, modulo)
);

-- SAD guarda a senha do administrador
create table configuracao (
	cnome varchar(20) primary key,
	cvalor varchar(100)
);

create table cidade (
	ncodigo integer primary key,
	cnome varchar(60) not null,
	cuf char(2) not null
);

create table estabelecimento (
	ncodigo integer primary key,
	cfantasia varchar(60) not null,
	crazao_social varchar(100),
	cendereco varchar(100),
	cbairro varchar(60),
	ccep varchar(10),
	cfone varchar(20),
	ccnpj varchar(20),
	cie varchar(20),
	ncidade integer references cidade
);

create table cliente (
	ncodigo integer primary key,
	cfantasia varchar(60) not null,
	cendereco varchar(100)
);

create table forma_pagamento (
	ncodigo integer primary key,
	cnome varchar(60) not null
);

create table condicao_pagamento (
	ncodigo integer primary key,
	cdescricao varchar(60) not null
);

create table produto (
	ncodigo integer primary key,
	cnome varchar(60) not null,
	nqtde_atual numeric(12,3) not null default 0
);

create table item_venda (
	ncodigo integer primary key,
	nvenda integer not null,
	nproduto integer not null references produto,
	nqtde numeric(12,3) not null,
	nunitario numeric(12,2) not null,
	ntotal numeric(12,2) not null
);

create table conta_receber (
	ncodigo integer primary key,
	cnumero varchar(20),
	cparcela varchar(10),
	demissao date not null,
	dvencimento date not null,
	nvalor numeric(12,2) not null,
	npago integer not null default 0,
	cobs varchar(255),
	nvenda integer,
	ncliente integer references cliente,
	thora_lancamento time
);

create table recebimento (
	ncodigo integer primary key,
	nvalor numeric(12,2) not null,
	nforma_pagto integer not null references forma_pagamento,
	ddata date not null,
	thora time not null,
	nvalor_recebido numeric(12,2) not null
);

-- as contas que um recebimento pagou; vão junto quando o recebimento é estornado
create table recebimento_conta_receber (
	nrecebimento integer not null references recebimento on delete cascade,
	nconta_receber integer not null references conta_receber,
	nvalor_baixado numeric(12,2) not null,
	primary key (nrecebimento, nconta_receber)
);

create table caixa (
	ncodigo integer primary key,
	ddata date not null,
	thora time not null,
	chistorico varchar(255),
	ctipo char(1) not null,
	nvalor numeric(12,2) not null,
	nrecebimento integer,
	npagamento integer,
	ncaixa integer not null
);

create table produto_aparelho_ordem (
	ncodigo integer primary key,
	naparelho_ordem integer not null,
	nproduto integer not null references produto,
	nqtde numeric(12,3) not null,
	npreco numeric(12,2) not null,
	ntotal numeric(12,2) not null
);
